/*
 * Presents a journaling properties panel for one database object on an IBM i host and turns the
 * user's choices into CL commands run on that host. The outer class is the data bean behind the
 * main panel: show builds the task manager, load fills the bean fields from journal data read over
 * the JDBC connection, and actionPerformed routes button and context-menu events to
 * startJournaling, endJournaling, buttonOK and the inherit-rule table editors. The journaled state
 * read at load is kept both in the checkbox fields and in the m_opt table. buttonOK compares the
 * two so that it sends change commands only for attributes the user altered. The inner
 * AddEditDialog is a child panel that edits one inherit rule and writes it back through addRow or
 * editRow, and getCMD later turns the rule's display texts into command keywords.
 */
package com.ibm.iaccess.journal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCConnection;
import com.ibm.as400.access.AS400Message;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

@Copyright("Example Corp.")
public class Journaling implements DataBean, TaskActionListener
{

    /**
     * Panel name passed to both UserTaskManager constructors in show; the caption update in
     * loadJournalingPropertiesForDatabaseTable targets the same name as a literal.
     */
    private static final String JO_PANEL_JOING = "Joing"; //$NON-NLS-1$

    // The m_contextType variable will have different types for folders, for example:
    protected static final String TABLE     = "Table"; //$NON-NLS-1$
    /**
     * Context types decide which command family buttonOK and endJournaling build; within this
     * class only the constructor assigns m_contextType, and it only ever assigns TABLE or VIEW.
     */
    protected static final String VIEW      = "View"; //$NON-NLS-1$
    protected static final String FOLDER    = "Folder"; //$NON-NLS-1$
    protected static final String SHAREDFOLDER = "SharedFolder"; //$NON-NLS-1$
    protected static final String FILE      = "File"; //$NON-NLS-1$
    protected static final String UDFSFOLDER= "UDFSFolder"; //$NON-NLS-1$
    protected static final String UDFSSFOLDER = "UDFSSharedFolder"; //$NON-NLS-1$
    protected static final String UDFSFILE  = "UDFSFile"; //$NON-NLS-1$
    protected static final String MOF       = "MountedOverFolder"; //$NON-NLS-1$
    protected static final String MOSF      = "MountedOverSharedFolder"; //$NON-NLS-1$
    protected static final String QSYSF     = "QSYSFolder"; //$NON-NLS-1$
    protected static final String QSYSSF    = "QSYSSharedFolder"; //$NON-NLS-1$
    protected static final String QSYSOBJ   = "QSYSObject"; //$NON-NLS-1$
    protected static final String SSF       = "SysbaseSchemaFolder"; //$NON-NLS-1$
    protected static final String ISF       = "IASPSchemaFolder"; //$NON-NLS-1$

    // object types of the file/folder, respectively object type of the database object:
    public static final String OBJECT_STMF   = "*STMF"; //$NON-NLS-1$
    public static final String OBJECT_FILE   = "*FILE"; //$NON-NLS-1$
    public static final String OBJECT_DIR    = "*DIR"; //$NON-NLS-1$
    public static final String OBJECT_DTAARA = "*DTAARA"; //$NON-NLS-1$
    public static final String OBJECT_DTAQ   = "*DTAQ"; //$NON-NLS-1$
    public static final String OBJECT_LIB    = "*LIB"; //$NON-NLS-1$

    // Member variables

    private final String m_schemaName;
    private final String m_objName;
    private String m_contextType;
    private final String m_dbObjectSubType;
    /**
     * Object type keyword such as *FILE; startJournaling switches on it, and the CHGJRNOBJ OBJ
     * element appends it after the qualified name.
     */
    private String m_objType;

    /**
     * Host connection used for every CL command call and for each V7R1M0 release check; the JDBC
     * connection below is used only to read journal attributes during load.
     */
    private final AS400 m_as400;
    /**
     * Task manager of the calling panel; when it is not null, show creates this panel as its
     * child.
     */
    private final UserTaskManager m_utmOfInvoker;
    private final AS400JDBCConnection m_jdbcConnection;
    private final String m_objIFSPath = null;  //IFS path used by the STRJRN, ENDJRN and CHGJRNOBJ commands
    /**
     * Prefix placed before /QSYS.LIB in the IFS journal paths that the STRJRN and ENDJRN commands
     * build; with the default value the path starts at /QSYS.LIB.
     */
    private String m_iaspDefaultMountPoint = ""; //$NON-NLS-1$
    /**
     * Snapshot of the attributes found at load, as "1" or "0" under the keys include, images and
     * journal_RJF; buttonOK compares each entry with the current checkbox to decide whether a
     * change command is needed.
     */
    private Hashtable<String, String> m_opt = new Hashtable<String, String>();

    /**
     * This panel's own task manager, created in show; load, the button handlers and the inner
     * dialog all use it, so none of them may run before show.
     */
    private UserTaskManager m_utm;
    /**
     * Set by load; show returns without invoking the panel when it is false.
     */
    private boolean m_isLoadingSuccessfully;

    /**
     * Holds one of the translated texts CURRENTLY_JOURNALED, PREVIOUSLY_JOURNALED or
     * NEVER_JOURNALED; buttonOK sends commands only when it equals the first. Every handler calls
     * storeAllElements before it reads these panel fields.
     */
    private String m_sStCurJled;
    private String m_sCollecting;
    private String m_sCollect;
    private String m_sStJrnName;
    private String m_sStLibName;
    private String m_sLaJrnStart;
    /**
     * Checkbox states: when journaling is active, load copies them from the host attributes;
     * otherwise it resets them to include on and images off.
     */
    private boolean m_bCbInclude;
    private boolean m_bCbJrnIm;
    private boolean m_bCbJnNew;
    /**
     * Entries of the specific-files list; the Remove handler rebuilds it one element shorter, and
     * the IFS command builders quote each entry's toString inside OBJ or OBJPATH.
     */
    private String m_sLbSpecF;
    private ValueDescriptor[] m_vdLbSpecF;
    /**
     * Element 0 holds the id of the chosen file-scope radio button, compared against
     * JoingGen.RbObjCur, JoingGen.RbCurF or JoingGen.RbSpecF when commands are built.
     */
    private String[] m_sGpFaFSelection;

    /**
     * Extra Info values copied directly from the journal data at load; no command reads them back.
     */
    private String m_sStStartingRcv;
    private String m_sStRcvLib;
    private String m_sStLibAsp;
    private String m_sStLibAspG;
    private String m_sStPTApply;
    private String m_sStPTRollback;

    /**
     * One ItemDescriptor[7] per inherit rule, in the column order defined in load; the list is
     * created by the first addRow.
     */
    private ArrayList<ItemDescriptor[]> m_idinheritRules;
    private ColumnDescriptor[] m_cdinheritRulesStructure;
    /**
     * Row indexes selected in the inherit-rule table; addRow, editRow and deleteSelectedRows reset
     * it to an empty array.
     */
    private int[] m_iinheritRulesSelection;
    private ColumnFilterDescriptor[] m_cfdinheritRules;
    /**
     * Running suffix for item names in new rows; only addRow advances it.
     */
    private int m_rowCounter;

    /**
     * Remote journal filtering state; load sets it only when journaling is active and the host is
     * at V7R1M0 or later.
     */
    private boolean m_brjFiltering;

    /**
     * Stores the connections and object identity and treats a null subtype as TABLE. Only the
     * subtypes TABLE, FILE and VIEW, in any case, set the object type to *FILE and a context type;
     * for any other subtype both stay null.
     */
    public Journaling(AS400 as400, UserTaskManager utm, AS400JDBCConnection jdbcConnection,
            String schemaName, String objName, String dbObjectSubType)
    {
        this.m_as400 = as400;
        this.m_utmOfInvoker = utm;
        this.m_jdbcConnection = jdbcConnection;

        this.m_schemaName = schemaName;
        this.m_objName = objName;

        // dbObjectSubType value should be Table, View...
        this.m_dbObjectSubType = (dbObjectSubType == null) ? "TABLE" : dbObjectSubType; //$NON-NLS-1$
        // TABLE and FILE both map to the TABLE context, so a physical file follows the same
        // command paths as a table from here on.
        if (m_dbObjectSubType.equalsIgnoreCase("TABLE") || m_dbObjectSubType.equalsIgnoreCase("FILE")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            this.m_objType = OBJECT_FILE;
            this.m_contextType = TABLE;
        }
        else if (m_dbObjectSubType.equalsIgnoreCase(VIEW))
        {
            this.m_objType = OBJECT_FILE;
            this.m_contextType = VIEW;
        }
    }

    public void show()
    {
        try
        {
            // When there is an invoking task manager, the new panel is created as its child;
            // otherwise it has no owner. Both branches use the same bundle, panel and class
            // loader.
            if (m_utmOfInvoker != null)
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.jo", null, JO_PANEL_JOING, //$NON-NLS-1$
                                            new DataBean[] {this}, null, m_utmOfInvoker, this.getClass().getClassLoader());
            else
                m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.jo", null, JO_PANEL_JOING, //$NON-NLS-1$
                                            new DataBean[] {this}, null, null, this.getClass().getClassLoader());
            // The listener is registered before load and invoke so that button and menu events
            // reach actionPerformed.
            m_utm.addTaskActionListener(this);
            // load calls into m_utm, so it can only run after the task manager exists; if it
            // fails, m_isLoadingSuccessfully stays false and the panel is never invoked.
            load();
            if (!m_isLoadingSuccessfully)
            {
                return;
            }
            // For a view, the Start and End buttons and both option checkboxes are disabled,
            // leaving the property display and OK.
            if (m_contextType == VIEW)    //if a view is selected, UI will disable Start and End Journaling buttons
            {
                m_utm.setEnabled("JoingGen.BtnStart", false); //$NON-NLS-1$
                m_utm.setEnabled("JoingGen.BtnEnd", false); //$NON-NLS-1$
                m_utm.setEnabled("JoingGen.CbInclude", false); //$NON-NLS-1$
                m_utm.setEnabled("JoingGen.CbJrnIm", false); //$NON-NLS-1$
            }
            // These controls are hidden for every object this class handles; refreshAllElements
            // then pushes the bean values into the panel before invoke.
            m_utm.setShown("JoingGen.BtnBrowse", false); // the BrowseIFS button //$NON-NLS-1$
            m_utm.setShown("JoingGen.CustomControlTrickLink", false); // $NON-NLS-1$
            m_utm.setShown("JoingGen.dojo_custom_control", false); // $NON-NLS-1$
            m_utm.setShown("HELP", false); //$NON-NLS-1$
            m_utm.refreshAllElements();
            m_utm.invoke();
        }
        catch (Exception exc)
        {
            // Any exception while building or showing the panel is only logged; the caller gets no
            // indication.
            JournalUtils.logException("error invoking utm journaling  ", exc); //$NON-NLS-1$
        }
    }

    /**
     * Dispatches on the action command string; commands that match no branch are ignored.
     */
    public void actionPerformed(TaskActionEvent event) {
        // handle the context menu items:
        String actionCommand = event.getActionCommand();

        if (actionCommand.equals("JoingGen.ContextMenu1.Item1")) //$NON-NLS-1$
        {
            // Edit opens the dialog on the first selected row only, filled through setRowData
            // before show so its fields start with that rule's values.
            if (getinheritRulesRowCount() > 0)
            {
                if (getinheritRulesSelection().length > 0)
                {
                    AddEditDialog aedialog = new AddEditDialog(AddEditDialog.EDIT_INHERIT_RULE, this);
                    aedialog.setRowData(getinheritRulesSelection()[0], getinheritRulesRowAt(getinheritRulesSelection()[0]));
                    aedialog.show();
                }
            }
        }
        else if (actionCommand.equals("JoingGen.ContextMenu1.Item2")) //$NON-NLS-1$
        {
            if (getinheritRulesRowCount() > 0)
            {
                // Delete needs a selection that does not cover every row, so at least one inherit
                // rule remains; selecting all rows makes this item do nothing.
                if ((getinheritRulesSelection().length > 0) && (getinheritRulesRowCount() != getinheritRulesSelection().length))
                {
                    deleteSelectedRows();
                }
            }
        }
        else if (actionCommand.equals("JoingGen.ContextMenu1.Item3")) //$NON-NLS-1$
        {
            // Add opens an empty dialog; the row is appended by addRow when the dialog's save
            // runs.
            AddEditDialog adialog = new AddEditDialog(AddEditDialog.ADD_INHERIT_RULE, this);
            adialog.show();
        }
        else if (actionCommand.equals("JoingGen.BtnBrowse") || actionCommand.equals("JoingGen.BtnAdd")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            buttonBrowseAndAdd(event);
        }
        else if (actionCommand.equals("JoingGen.BtnStart")) //$NON-NLS-1$
        {
            startJournaling();
        }
        else if (actionCommand.equals("JoingGen.BtnEnd")) //$NON-NLS-1$
        {
            // endJournaling is declared to throw Exception, so its failures are caught and only
            // logged here.
            try
            {
                endJournaling();
            }
            catch (Exception e)
            {
                JournalUtils.logException("End journaling exception: ", e); //$NON-NLS-1$
            }
        }
        else if (actionCommand.equals("JoingGen.BtnRemove")) //$NON-NLS-1$
        {
            // Remove copies every entry whose name differs from the first selected list element
            // into an array one shorter. Example: with entries A, B and C and B selected, the new
            // list is A, C.
            if (m_vdLbSpecF != null)
            {
                ValueDescriptor newVdLbSpecF[] = new ValueDescriptor[m_vdLbSpecF.length - 1];
                int j = 0;
                for (int i = 0; i < m_vdLbSpecF.length; i++)
                {
                    if (!m_vdLbSpecF[i].getName().equals(m_utm.getSelectedElements("JoingGen.LbSpecF")[0].getName())) //$NON-NLS-1$
                    {
                        newVdLbSpecF[j] = m_vdLbSpecF[i];
                        j++;
                    }
                }
                // The shorter array replaces the bean list, then storeElement and refreshElement
                // bring the panel list in line with it.
                setLbSpecFList(newVdLbSpecF);
                m_utm.storeElement("JoingGen.LbSpecF"); //$NON-NLS-1$
                m_utm.refreshElement("JoingGen.LbSpecF"); //$NON-NLS-1$
            }
        }
        else if (actionCommand.equals("OK")) //$NON-NLS-1$
        {
            // OK applies changed attributes of an already journaled object; see buttonOK.
            buttonOK();
        }
    }

    /**
     * Reads the object's journal attributes into the bean and defines the seven inherit-rule
     * columns; an exception marks loading as failed instead of propagating.
     */
    public void load()
    {
        try
        {
            // Calendar and formatter both use the environment locale, so the last start time
            // appears with a long date and a medium time in that locale.
            Calendar calendar = Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale());
            DateFormat dateformat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM,
                    AcsEnvironment.getEnvironment().getLocale());

            // Must run before refreshAllElements below, so that the panel shows the loaded values.
            loadJournalingPropertiesForDatabaseTable(calendar, dateformat);

            // Load journal filters datagrid.
            m_cdinheritRulesStructure = new ColumnDescriptor[7];
            m_cdinheritRulesStructure[0] = new ColumnDescriptor("ObjectType", JournalUtils.mri("JoingGen.Column1.TEXT"), true); //$NON-NLS-1$ //$NON-NLS-2$
            m_cdinheritRulesStructure[0].setDefaultWidth(12);
            m_cdinheritRulesStructure[1] = new ColumnDescriptor("Operation", JournalUtils.mri("JoingGen.Column2.TEXT"), true); //$NON-NLS-1$ //$NON-NLS-2$
            m_cdinheritRulesStructure[1].setDefaultWidth(10);
            m_cdinheritRulesStructure[2] = new ColumnDescriptor("RuleAction", JournalUtils.mri("JoingGen.Column3.TEXT"), true); //$NON-NLS-1$ //$NON-NLS-2$
            m_cdinheritRulesStructure[2].setDefaultWidth(10);
            m_cdinheritRulesStructure[3] = new ColumnDescriptor("OmitJournalEntry", JournalUtils.mri("JoingGen.Column4.TEXT"), true); //$NON-NLS-1$ //$NON-NLS-2$
            m_cdinheritRulesStructure[3].setDefaultWidth(15);
            m_cdinheritRulesStructure[4] = new ColumnDescriptor("Images", JournalUtils.mri("JoingGen.Column5.TEXT"), true); //$NON-NLS-1$ //$NON-NLS-2$
            m_cdinheritRulesStructure[4].setDefaultWidth(10);
            m_cdinheritRulesStructure[5] = new ColumnDescriptor("AllowRemoteJournalFiltering", JournalUtils.mri("JoingGen.Column8.TEXT"), true); //$NON-NLS-1$ //$NON-NLS-2$
            m_cdinheritRulesStructure[5].setDefaultWidth(22);
            m_cdinheritRulesStructure[6] = new ColumnDescriptor("NameFilter", JournalUtils.mri("JoingGen.Column6.TEXT"), true); //$NON-NLS-1$ //$NON-NLS-2$
            m_cdinheritRulesStructure[6].setDefaultWidth(12);

            m_utm.refreshAllElements();

            // Reached only when every step above completed without an exception.
            m_isLoadingSuccessfully = true;
        }
        catch (Exception e)
        {
            JournalUtils.logException("JOFDatabaseActionsManager.initialize ", e); //$NON-NLS-1$
            m_isLoadingSuccessfully = false;
        }
    }

    /*
     * 0 is All, 1 is Data Areas, 2 is Data queues, 3 is Physical Files
     * 0 is All, 1 is Create, 2 is Move, 3 is Restore, 4 is Restore Over Journal
     * 0 is All, 1 is Create, 2 is Move, 3 is Restore, 4 is Restore Over Journal
     * 0 is Include, 1 is Omit
     * 0 is Object Default, 1 is After, 2 is Both
     * 0 is Object Default, 1 is None, 2 is Open and Close
     **/

    public void save()
    {
    }

    /**
     * Returns null, so this bean supplies no capabilities object to the framework.
     */
    public com.ibm.ui.framework.Capabilities getCapabilities()
    {
        return null;
    }

    /**
     * Performs no checks; the handlers still call it before they build commands.
     */
    public void verifyChanges() throws com.ibm.ui.framework.IllegalUserDataException
    {
    }

    /**
     * Applies attribute changes to an object that is already journaled, then closes the panel.
     * Each change is sent as its own CHGJRNOBJ call, and only when the checkbox differs from the
     * value recorded in m_opt at load; unchanged attributes send nothing.
     */
    private void buttonOK()
    {
        // Copies all panel values into the bean before the comparisons below read them.
        m_utm.storeAllElements();
        // temporarily set the default command to be the journal changer
        String cmd = "CHGJRNOBJ "; //$NON-NLS-1$
        // now choose which options to include based on the properties and the states
        // of the check boxes now.  Every case must be handled
        String sOptions = ""; //$NON-NLS-1$
        verifyChanges();
        // For an object that is not currently journaled, nothing is sent and the panel just
        // closes.
        if (getStCurJled().equals(JournalUtils.mri("CURRENTLY_JOURNALED"))) //$NON-NLS-1$
        {
            if (m_contextType.equals(TABLE) || m_contextType.equals(QSYSOBJ) || m_contextType.equals(VIEW))
            {
                // cmd now holds the OBJ clause shared by up to three separate CHGJRNOBJ calls
                // below; each call appends only its own attribute.
                cmd += ("OBJ(("+m_schemaName+"/"+m_objName+ " "+ m_objType+")) "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

                String cmd2 = ""; //$NON-NLS-1$
                AS400Message[] m1 = null;
                AS400Message[] m2 = null;
                AS400Message[] m3 = null;
                // first the "include entries" option:
                if ((m_opt.get("include") != null) && (m_opt.get("include").equals("1"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                {
                    // Stored "1" with the box now cleared sends OMTJRNE(*NONE); stored not "1"
                    // with the box now checked sends OMTJRNE(*OPNCLO); when box and stored value
                    // agree, cmd2 stays empty and no call is made.
                    if (!m_utm.isSelected("JoingGen.CbInclude")) //$NON-NLS-1$
                        cmd2 += "ATR(*OMTJRNE) OMTJRNE(*NONE) "; //$NON-NLS-1$
                }
                else
                {
                    if (m_utm.isSelected("JoingGen.CbInclude")) //$NON-NLS-1$
                        cmd2 += "ATR(*OMTJRNE) OMTJRNE(*OPNCLO) "; //$NON-NLS-1$
                }
                if (!cmd2.equals(""))//$NON-NLS-1$
                {
                    // The messages returned by this call are kept in m1 for the combined report
                    // below.
                    m1 = JournalUtils.cmdcallrcv(m_as400, cmd + cmd2);
                }

                // and then the images option:
                cmd2 = ""; //$NON-NLS-1$
                // Same comparison for images: stored "1" with the box cleared sends
                // IMAGES(*AFTER), and stored not "1" with the box checked sends IMAGES(*BOTH).
                if ((m_opt.get("images") != null) && (m_opt.get("images").equals("1"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                {
                    if (!m_utm.isSelected("JoingGen.CbJrnIm")) //$NON-NLS-1$
                        cmd2 += "ATR(*IMAGES) IMAGES(*AFTER) "; //$NON-NLS-1$
                }
                else
                {
                    if (m_utm.isSelected("JoingGen.CbJrnIm")) //$NON-NLS-1$
                        cmd2 += "ATR(*IMAGES) IMAGES(*BOTH) "; //$NON-NLS-1$
                }
                if (!cmd2.equals(""))//$NON-NLS-1$
                {
                    m2 = JournalUtils.cmdcallrcv(m_as400, cmd + cmd2);
                }

                sOptions = ""; //$NON-NLS-1$
                // Remote journal filtering is considered only on V7R1M0 or later; below that,
                // sOptions stays empty.
                if (JournalUtils.atVRMOrHigher(m_as400, JournalUtils.V7R1M0))
                {
                    // The XOR is true only when the stored flag and the checkbox disagree, and the
                    // empty then-branch covers agreement. Example: stored "1" with the box checked
                    // gives true ^ true = false, so nothing is sent; stored "0" with the box
                    // checked sends RMTJRNFTR(*YES).
                    if (!(((m_opt.get("journal_RJF") != null) && (m_opt.get("journal_RJF").equals("1"))) ^ m_utm.isSelected("JoingGen.rjFiltering"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    {
                    }
                    else
                    {
                        if (m_utm.isSelected("JoingGen.rjFiltering")) //$NON-NLS-1$
                            sOptions += "ATR(*RMTJRNFTR) RMTJRNFTR(*YES) "; //$NON-NLS-1$
                        else
                            sOptions += "ATR(*RMTJRNFTR) RMTJRNFTR(*NO) "; //$NON-NLS-1$
                    }
                }
                if (!sOptions.equals("")) {//$NON-NLS-1$
                    m3 = JournalUtils.cmdcallrcv(m_as400, cmd + sOptions);
                }

                // Messages from the calls that ran are grouped under each checkbox's label text,
                // one message per line; if no call returned messages, no dialog appears.
                String message = ""; //$NON-NLS-1$
                if (m1 != null && m1.length > 0)
                {
                    message += JournalUtils.mri("JoingGen.CbInclude.TEXT") + " " + ":" + " "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    for (AS400Message msg:m1)
                        message += msg.getText() + " " + "\n";  //$NON-NLS-1$  //$NON-NLS-2$
                }
                if (m2 != null && m2.length > 0)
                {
                    message += JournalUtils.mri("JoingGen.CbJrnIm.TEXT") + " " + ":" + " "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    for (AS400Message msg:m2)
                        message += msg.getText() + " " + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
                }
                if (m3 != null && m3.length > 0)
                {
                    message += JournalUtils.mri("JoingGen.rjFiltering.TEXT") + " " + ":" + " "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    for (AS400Message msg:m3)
                        message += msg.getText() + " " + "\n";  //$NON-NLS-1$  //$NON-NLS-2$
                }
                if (!message.equals(""))
                {
                    // The combined text is shown in one success-type message box over the panel.
                    AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm), new AcsMessage[] { new AcsMessage(
                            AcsMessage.MESSAGETYPE.SUCCESS_MESSAGE, message) });
                }
            }

            // For a library, the whole inherit-rule table is sent as one INHRULES list with one
            // parenthesized group per row.
            if (m_objType.equals("*LIB")) //$NON-NLS-1$
            {
                cmd += "OBJ((" + m_schemaName + " "+ m_objType+")) ATR(*INHRULES) "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                String ruleCMD = "INHRULES("; //$NON-NLS-1$
                // Every row in the table is included, in table order.
                int counter = getinheritRulesRowCount(); //loop through the table to get all the inherit rules
                for (int i = 0; i < counter; i++)
                {
                    ruleCMD += "("; //the open for the Rule command //$NON-NLS-1$
                    ruleCMD += getCMD(0, getinheritRulesRowAt(i)[0].toString());
                    ruleCMD += getCMD(1, getinheritRulesRowAt(i)[1].toString());
                    ruleCMD += getCMD(2, getinheritRulesRowAt(i)[2].toString());
                    // Columns 4 and 3 go to selectors 3 and 4 because getCMD treats 3 as images
                    // and 4 as omit entries, while rows store omit entries at 3 and images at 4;
                    // each group reads object type, operation, action, images, omit.
                    ruleCMD += getCMD(3, getinheritRulesRowAt(i)[4].toString());
                    ruleCMD += getCMD(4, getinheritRulesRowAt(i)[3].toString());
                    // The remote-filtering and name-filter elements are added only on V7R1M0 or
                    // later.
                    if (JournalUtils.atVRMOrHigher(m_as400, JournalUtils.V7R1M0))
                    {
                        ruleCMD += getCMD(5, getinheritRulesRowAt(i)[5].toString());
                        ruleCMD += getCMD(6, getinheritRulesRowAt(i)[6].toString());
                    }
                    ruleCMD += " ) "; //the close for the Rule command //$NON-NLS-1$
                }
                ruleCMD += ")"; //the close for the INHRULES command //$NON-NLS-1$

                // cmdcall gets the panel's Swing container; when it returns false, OK returns
                // without disposing and the panel stays open.
                if (!JournalUtils.cmdcall(m_as400, cmd + ruleCMD, true, JournalUtils.getSwingContainer(m_utm)))
                    return;
            }

            // Directory and stream-file objects build an OBJPATH list: the object path first, then
            // each listed file when the specific-files choice is selected.
            if (m_objType.equals(OBJECT_DIR) || m_objType.equals(OBJECT_STMF))
            {
                // bSelectedFilesNotProvided becomes true only when the specific-files choice is
                // selected and the list holds at least one entry.
                boolean bSelectedFilesNotProvided = false;
                cmd += ("OBJPATH(('" + m_objIFSPath + "')"); //$NON-NLS-1$ //$NON-NLS-2$
                if (getGpFaFSelection()[0] != null)
                    if (getGpFaFSelection()[0].equals("JoingGen.RbSpecF")) //$NON-NLS-1$
                    {
                        for (int i = 0; i < getLbSpecFList().length; i++)
                        {
                            cmd += (" ('" + getLbSpecFList()[i].toString()+"') "); //$NON-NLS-1$ //$NON-NLS-2$
                            bSelectedFilesNotProvided = true;
                        }
                    }
                cmd += ") "; //$NON-NLS-1$
                // now the query type:
                if (getGpFaFSelection()[0] != null)
                {
                    // RbObjCur adds SUBTREE(*NONE) and RbCurF adds SUBTREE(*ALL); the
                    // specific-files choice adds no SUBTREE.
                    if (getGpFaFSelection()[0].equals("JoingGen.RbObjCur")) //$NON-NLS-1$
                        cmd += "SUBTREE(*NONE) "; //$NON-NLS-1$
                    else
                    {
                        if (getGpFaFSelection()[0].equals("JoingGen.RbCurF")) //$NON-NLS-1$
                            cmd += "SUBTREE(*ALL) "; //$NON-NLS-1$
                    }
                }

                // the "include entries" option:
                if ((m_opt.get("include") != null) && (m_opt.get("include").equals("1"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                {
                    // Same include comparison as for tables, but a newly checked box sends
                    // *OPNCLOSYN instead of *OPNCLO.
                    if (!m_utm.isSelected("JoingGen.CbInclude")) //$NON-NLS-1$
                        sOptions += "ATR(*OMTJRNE) OMTJRNE(*NONE) "; //$NON-NLS-1$
                }
                else
                {
                    if (m_utm.isSelected("JoingGen.CbInclude")) //$NON-NLS-1$
                        sOptions += "ATR(*OMTJRNE) OMTJRNE(*OPNCLOSYN) "; //$NON-NLS-1$
                }
                // The include change is sent only when the specific-files list contributed at
                // least one path.
                if (!sOptions.equals("") && (bSelectedFilesNotProvided)) //$NON-NLS-1$
                {
                    if (!JournalUtils.cmdcall(m_as400, cmd+sOptions, true, JournalUtils.getSwingContainer(m_utm)))
                        return;
                }

                // the options for future files
                sOptions = ""; //$NON-NLS-1$
                // The loading method stores no newfaf entry, so unless one is supplied through
                // setOpt the else branch runs, and only a checked CbJnNew sends INHERIT(*YES).
                if ((m_opt.get("newfaf") != null) && (m_opt.get("newfaf").equals("1"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                {
                    if (!m_utm.isSelected("JoingGen.CbJnNew")) //$NON-NLS-1$
                        sOptions += "ATR(*INHERIT) INHERIT(*NO) "; //$NON-NLS-1$
                }
                else
                {
                    if (m_utm.isSelected("JoingGen.CbJnNew")) //$NON-NLS-1$
                        sOptions += "ATR(*INHERIT) INHERIT(*YES) "; //$NON-NLS-1$
                }
                if (!sOptions.equals("")) //$NON-NLS-1$
                {
                    // ok do it
                    if (!JournalUtils.cmdcall(m_as400, cmd+sOptions, true, JournalUtils.getSwingContainer(m_utm)))
                        return;
                }
            }

            // The FILE context uses a single OBJPATH and only the include option.
            if (m_contextType.equals(FILE))
            {
                cmd += ("OBJPATH(('" + m_objIFSPath + "')) "); //$NON-NLS-1$ //$NON-NLS-2$
                // the "include entries" option:
                if ((m_opt.get("include") != null) && (m_opt.get("include").equals("1"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                {
                    if (!m_utm.isSelected("JoingGen.CbInclude")) //$NON-NLS-1$
                        sOptions += "ATR(*OMTJRNE) OMTJRNE(*NONE) "; //$NON-NLS-1$
                }
                else
                {
                    if (m_utm.isSelected("JoingGen.CbInclude")) //$NON-NLS-1$
                        sOptions += "ATR(*OMTJRNE) OMTJRNE(*OPNCLOSYN) "; //$NON-NLS-1$
                }

                if (!sOptions.equals("")) //$NON-NLS-1$
                {
                    // ok do it
                    if (!JournalUtils.cmdcall(m_as400, cmd+sOptions, true, JournalUtils.getSwingContainer(m_utm)))
                        return;
                }

                sOptions = ""; //$NON-NLS-1$
            }
        }
        // Reached when every command sent above succeeded or none was needed; any failed cmdcall
        // has already returned.
        m_utm.dispose();
    }

    /**
     * Handler for the Browse and Add buttons; does nothing.
     * 
     * @param event The event which was handed to the actionPerformed method.
     */
    private void buttonBrowseAndAdd(TaskActionEvent event)
    {
    }

    /**
     * Builds one end-journaling command chosen by context type and closes the panel only if the
     * host call succeeds.
     */
    private void endJournaling() throws Exception
    {
        String cmd = ""; //$NON-NLS-1$
        m_utm.storeAllElements();
        verifyChanges();

        // Tables use ENDJRNPF with the trimmed library and journal field values, for example
        // FILE(SCH/TBL) JRN(LIB1/JRN1).
        if (m_contextType.equals(TABLE))
        {
            cmd += ("ENDJRNPF FILE(" + m_schemaName + "/" + m_objName + ") "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            cmd += ("JRN(" + (m_utm.getValue("JoingGen.StLibName").trim() + "/" + m_utm.getValue("JoingGen.StJrnName").trim() + ") ")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        }
        else if (m_contextType.equals(QSYSOBJ))
        {
            // QSYS objects use the library-qualified ENDJRNOBJ together with their object type.
            cmd += ("QSYS/ENDJRNOBJ OBJ(" + m_schemaName + "/" + m_objName + ") "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            cmd += ("OBJTYPE(" + m_objType + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else if (m_contextType.equals(QSYSF) || m_contextType.equals(QSYSSF) || m_contextType.equals(SSF) || m_contextType.equals(ISF))
        {
            // Library-like contexts end journaling for the whole schema with ENDJRNLIB.
            cmd += ("ENDJRNLIB LIB(" + m_schemaName + ") "); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else if (m_contextType.equals(FOLDER) || m_contextType.equals(SHAREDFOLDER) || m_contextType.equals(FILE) || 
                 m_contextType.equals(UDFSFOLDER) || m_contextType.equals(UDFSSFOLDER) || m_contextType.equals(MOF) || 
                 m_contextType.equals(MOSF) || m_contextType.equals(QSYSF) || m_contextType.equals(QSYSSF) || m_contextType.equals(UDFSFILE))
        {
            cmd += ("ENDJRN OBJ(('" + m_objIFSPath + "') "); //$NON-NLS-1$ //$NON-NLS-2$

            // When no scope choice has been stored, the OBJ list holds only the object path and no
            // SUBTREE is added.
            if (getGpFaFSelection() != null)
            {
                if (getGpFaFSelection()[0].equals("JoingGen.RbObjCur")) //$NON-NLS-1$
                {
                    cmd += ("('" + m_objIFSPath + "/*') "); //$NON-NLS-1$ //$NON-NLS-2$
                }

                if (getGpFaFSelection()[0].equals("JoingGen.RbSpecF")) //$NON-NLS-1$
                {
                    for (int i = 0; i < getLbSpecFList().length; i++)
                    {
                        cmd += ("('" + getLbSpecFList()[i].toString()+"') "); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            }

            // This branch reads the bean's library and journal fields without trimming. Example:
            // library MYLIB, journal MYJRN and an empty mount point give
            // JRN('/QSYS.LIB/MYLIB.LIB/MYJRN.JRN'); a mount point such as /ASP1 is put in front.
            cmd += ") JRN('" + this.getIaspDefaultMountPoint() + "/QSYS.LIB/" + getStLibName() + ".LIB/" +  //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
                getStJrnName() + ".JRN" + "') "; //$NON-NLS-1$ //$NON-NLS-2$

            if (getGpFaFSelection() != null)
            {
                if (getGpFaFSelection()[0].equals("JoingGen.RbObjCur")) //$NON-NLS-1$
                    cmd += "SUBTREE(*NONE) "; //$NON-NLS-1$
                else
                {
                    if (getGpFaFSelection()[0].equals("JoingGen.RbCurF")) //$NON-NLS-1$
                        cmd += "SUBTREE(*ALL) "; //$NON-NLS-1$
                }
            }
        }

        // The panel closes only on success; after a failure it stays open with the user's values.
        if (JournalUtils.cmdcall(m_as400, cmd, true, JournalUtils.getSwingContainer(m_utm)))
        {
            m_utm.dispose();
        }
    }

    /**
     * Checks that a journal and a library are given, builds one start command from the object
     * type, runs it, and on success optionally turns on remote journal filtering and closes the
     * panel.
     */
    private void startJournaling()
    {
        String cmd = ""; //$NON-NLS-1$
        m_utm.storeAllElements();
        verifyChanges();

        // Only an exactly empty value is rejected; a value made of spaces passes here and is
        // trimmed to empty when the command is built.
        if (m_utm.getValue("JoingGen.StJrnName").equals("")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            String message = JournalUtils.mri("MISSING") + " " + JournalUtils.mri("JOURNAL_NAME"); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
            AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm), new AcsMessage[] { new AcsMessage(
                    AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, message) });
            return;
        }

        if (m_utm.getValue("JoingGen.StLibName").equals("")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            String message = JournalUtils.mri("MISSING") + " " + JournalUtils.mri("LIBRARY_NAME"); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
            AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utm), new AcsMessage[] { new AcsMessage(
                    AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, message) });
            return;
        }

        // *FILE uses STRJRNPF. Example: journal LIB1/JRN1 with both boxes checked gives STRJRNPF
        // FILE(S/T) JRN(LIB1/JRN1) IMAGES(*BOTH) OMTJRNE(*OPNCLO); with both cleared,
        // IMAGES(*AFTER) OMTJRNE(*NONE).
        if (m_objType.equals(OBJECT_FILE))
        {
         // build up start journal options:
            cmd += ("STRJRNPF FILE(" + m_schemaName + "/" + m_objName + ") "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            cmd += ("JRN(" + (m_utm.getValue("JoingGen.StLibName").trim() + "/" + m_utm.getValue("JoingGen.StJrnName").trim() + ") ")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            // images option
            if (this.isCbJrnIm())
                cmd += "IMAGES(*BOTH) "; //$NON-NLS-1$
            else
                cmd += "IMAGES(*AFTER) "; //$NON-NLS-1$
            // omit journal entries option
            if (this.isCbInclude())
                cmd += "OMTJRNE(*OPNCLO) "; //$NON-NLS-1$
            else
                cmd += "OMTJRNE(*NONE) "; //$NON-NLS-1$
        }
        else if (m_objType.equals(OBJECT_STMF))
        {
            // A stream file names the journal by IFS path, built the same way as in endJournaling
            // but from trimmed panel values, and uses *OPNCLOSYN for the include option.
            cmd += ("STRJRN OBJ(('" + m_objIFSPath + "')) "); //$NON-NLS-1$  //$NON-NLS-2$
            cmd += ("JRN('" + this.getIaspDefaultMountPoint() + "/QSYS.LIB/" + (m_utm.getValue("JoingGen.StLibName").trim() + ".LIB/" + //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                 m_utm.getValue("JoingGen.StJrnName").trim()) + ".JRN') "); //$NON-NLS-1$  //$NON-NLS-2$
            if (this.isCbInclude())
                cmd += ("OMTJRNE(*OPNCLOSYN) "); //$NON-NLS-1$
            else
                cmd += ("OMTJRNE(*NONE) "); //$NON-NLS-1$
        }
        else if (m_objType.equals(OBJECT_LIB))
        {
            // A library starts with STRJRNLIB; the inherit rules are appended from the table using
            // the same per-row layout as buttonOK.
            cmd += ("STRJRNLIB LIB(" + m_schemaName + ") "); //$NON-NLS-1$ //$NON-NLS-2$
            cmd += ("JRN(" + (m_utm.getValue("JoingGen.StLibName").trim() + "/" + m_utm.getValue("JoingGen.StJrnName").trim() + ")")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            // now add inherit rules

            // ruleCMD is the string to append at the end of cmd
            String ruleCMD = ""; //$NON-NLS-1$
            int counter = getinheritRulesRowCount();
            // With no rows, no INHRULES clause is added at all.
            if (counter > 0)
            {
                ruleCMD += (" INHRULES("); //the open for the INHRULES command //$NON-NLS-1$
                for (int i = 0; i < counter; i++)
                {
                    ruleCMD += "("; //the open for the Rule command //$NON-NLS-1$
                    ruleCMD += getCMD(0, getinheritRulesRowAt(i)[0].toString());
                    ruleCMD += getCMD(1, getinheritRulesRowAt(i)[1].toString());
                    ruleCMD += getCMD(2, getinheritRulesRowAt(i)[2].toString());
                    ruleCMD += getCMD(3, getinheritRulesRowAt(i)[4].toString());
                    ruleCMD += getCMD(4, getinheritRulesRowAt(i)[3].toString());
                    if (JournalUtils.atVRMOrHigher(m_as400, JournalUtils.V7R1M0))
                    {
                        ruleCMD += getCMD(5, getinheritRulesRowAt(i)[5].toString());
                        ruleCMD += getCMD(6, getinheritRulesRowAt(i)[6].toString());
                    }
                    ruleCMD += " ) "; //the close for the Rule command //$NON-NLS-1$
                }
                ruleCMD += ")"; //the close for the INHRULES command //$NON-NLS-1$
                cmd += ruleCMD;
            }
        }
        else if (m_objType.equals(OBJECT_DIR))
        {
            // A directory starts with its own path and optionally its contents or specific files,
            // mirroring the ENDJRN list built in endJournaling.
            cmd += ("STRJRN OBJ(('" + m_objIFSPath + "') "); //$NON-NLS-1$ //$NON-NLS-2$
            if (getGpFaFSelection() != null)
            {
                if (getGpFaFSelection()[0].equals("JoingGen.RbObjCur")) //$NON-NLS-1$
                {
                    cmd += ("('" + m_objIFSPath + "/*') "); //$NON-NLS-1$ //$NON-NLS-2$
                }

                if (getGpFaFSelection()[0].equals("JoingGen.RbSpecF")) //$NON-NLS-1$
                {
                    for (int i = 0; i < getLbSpecFList().length; i++)
                    {
                        cmd += ("('" + getLbSpecFList()[i].toString()+"') "); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            }
            cmd += (") JRN('" + this.getIaspDefaultMountPoint() + "/QSYS.LIB/" + (m_utm.getValue("JoingGen.StLibName").trim() + ".LIB/" + //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                 m_utm.getValue("JoingGen.StJrnName").trim()) + ".JRN') "); //$NON-NLS-1$  //$NON-NLS-2$

            if (this.isCbInclude())
                cmd += ("OMTJRNE(*OPNCLOSYN) "); //$NON-NLS-1$
            else
                cmd += ("OMTJRNE(*NONE) "); //$NON-NLS-1$

            // A checked CbJnNew sends INHERIT(*YES), otherwise INHERIT(*NO), so new files created
            // under the directory follow the box.
            if (this.isCbJnNew())
                cmd += "INHERIT(*YES) "; //$NON-NLS-1$
            else
                cmd += "INHERIT(*NO) "; //$NON-NLS-1$

            if (getGpFaFSelection() != null)
            {
                if (getGpFaFSelection()[0].equals("JoingGen.RbObjCur")) //$NON-NLS-1$
                    cmd += "SUBTREE(*NONE) "; //$NON-NLS-1$
                else
                {
                    if (getGpFaFSelection()[0].equals("JoingGen.RbCurF")) //$NON-NLS-1$
                        cmd += "SUBTREE(*ALL) "; //$NON-NLS-1$
                }
            }
        }
        else if (m_objType.equals(OBJECT_DTAARA) || m_objType.equals(OBJECT_DTAQ))  //data area or data queue
        {
         // build up start journal options:
            cmd += ("STRJRNOBJ OBJ((" + m_schemaName + "/" + m_objName + ")) "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // Data areas and data queues use STRJRNOBJ with OBJTYPE and the images option; the
            // include option is not applied to them.
            cmd += ("JRN(" + (m_utm.getValue("JoingGen.StLibName").trim() + "/" + m_utm.getValue("JoingGen.StJrnName").trim() + ") ")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            cmd += (" OBJTYPE(" + m_objType + ") "); //$NON-NLS-1$ //$NON-NLS-2$
            // images option
            if (this.isCbJrnIm())
                cmd += "IMAGES(*BOTH) "; //$NON-NLS-1$
            else
                cmd += "IMAGES(*AFTER) "; //$NON-NLS-1$
        }

        // let us start journaling the object, and then use the CHGJRNOBJ command to set the Allow
        // Remote Journal Filtering flag
        String cmd2 = ""; //$NON-NLS-1$
        // cmd2 stays empty below V7R1M0 or when the filtering box is clear, in which case only the
        // start command runs.
        if (JournalUtils.atVRMOrHigher(m_as400, JournalUtils.V7R1M0))
        {
            if (m_utm.isSelected("JoingGen.rjFiltering")) //$NON-NLS-1$
            {
                cmd2 += "CHGJRNOBJ OBJ((" + m_schemaName + "/" + m_objName + " " + m_objType + ")) "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                cmd2 += "ATR(*RMTJRNFTR) RMTJRNFTR(*YES) "; //$NON-NLS-1$
            }
        }

        // The filtering command runs only after the start succeeds, and its own result does not
        // affect closing; a failed start leaves the panel open.
        if (JournalUtils.cmdcall(m_as400, cmd, true, JournalUtils.getSwingContainer(m_utm)))
        {
            if (!cmd2.equals("")) //$NON-NLS-1$
            {
                JournalUtils.cmdcall(m_as400, cmd2, true, JournalUtils.getSwingContainer(m_utm));
            }
            m_utm.dispose();
        }
    }

    /**
     * Turns one inherit-rule cell from its translated display text back into a CL keyword with a
     * trailing space; which selects the meaning: 0 object type, 1 operation, 2 rule action, 3
     * images, 4 omit entries, 5 remote filtering, 6 name filter. Text that matches no choice
     * yields an empty string, so that element is left out. Example: getCMD(1, mri("MOVE")) returns
     * "*MOVE ".
     */
    public String getCMD(int which, String value)
    {
        String result = ""; //$NON-NLS-1$
        // So, as you can see from the naming scheme, the which (which ValueDescriptor) is passed to the
        // method and it will consider the ID and the 2nd Parameter, which is the Description. Since there
        // is a one to one relationship, we just consider the second String run it through the mri translator
        // and then determine what the CMD value will be.

        if (which == 0) //We are concerned with the Object Type
        {
            if (value.equals(JournalUtils.mri("ALL"))) //$NON-NLS-1$
                result = "*ALL "; //$NON-NLS-1$
            else
                if (value.equals(JournalUtils.mri("DATA_AREAS"))) //$NON-NLS-1$
                    result = "*DTAARA "; //$NON-NLS-1$
                else
                    if (value.equals(JournalUtils.mri("DATA_QUEUES"))) //$NON-NLS-1$
                        result = "*DTAQ "; //$NON-NLS-1$
                    else
                        if (value.equals(JournalUtils.mri("PHYSICAL_FILES"))) //$NON-NLS-1$
                            result = "*FILE "; //$NON-NLS-1$
        }
        else
            if (which == 1) // we are concerned with the Operation
            {
                // The operation text ALL maps to *ALLOPR, not the *ALL used for object type, even
                // though the display text is the same.
                if (value.equals(JournalUtils.mri("ALL"))) //$NON-NLS-1$
                    result = "*ALLOPR "; //$NON-NLS-1$
                else
                    if (value.equals(JournalUtils.mri("CREATE"))) //$NON-NLS-1$
                        result = "*CREATE "; //$NON-NLS-1$
                    else
                        if (value.equals(JournalUtils.mri("MOVE"))) //$NON-NLS-1$
                            result = "*MOVE "; //$NON-NLS-1$
                        else
                            if (value.equals(JournalUtils.mri("RESTORE"))) //$NON-NLS-1$
                                result = "*RESTORE "; //$NON-NLS-1$
                            else
                                if (value.equals(JournalUtils.mri("RESTORE_OVER_JOURNAL"))) //$NON-NLS-1$
                                    result = "*RSTOVRJRN "; //$NON-NLS-1$
            }
            else
                if (which == 2) //We are concerned with the Rule Action
                {
                    if (value.equals(JournalUtils.mri("INCLUDE"))) //$NON-NLS-1$
                        result = "*INCLUDE "; //$NON-NLS-1$
                    else
                        if (value.equals(JournalUtils.mri("OMIT"))) //$NON-NLS-1$
                            result = "*OMIT "; //$NON-NLS-1$
                }
                else
                    if (which == 3) //We are concerned with the images
                    {
                        // Images and omit entries share the OBJECT_DEFAULT text, and both map it
                        // to *OBJDFT.
                        if (value.equals(JournalUtils.mri("OBJECT_DEFAULT"))) //$NON-NLS-1$
                            result = "*OBJDFT "; //$NON-NLS-1$
                        else
                            if (value.equals(JournalUtils.mri("AFTER"))) //$NON-NLS-1$
                                result = "*AFTER "; //$NON-NLS-1$
                            else
                                if (value.equals(JournalUtils.mri("BOTH"))) //$NON-NLS-1$
                                    result = "*BOTH "; //$NON-NLS-1$
                    }
                    else
                        if (which == 4) // We are concerned with the Omit Journal Entries
                        {
                            if (value.equals(JournalUtils.mri("OBJECT_DEFAULT"))) //$NON-NLS-1$
                                result = "*OBJDFT "; //$NON-NLS-1$
                            else
                                if (value.equals(JournalUtils.mri("NONE"))) //$NON-NLS-1$
                                    result = "*NONE "; //$NON-NLS-1$
                                else
                                    if (value.equals(JournalUtils.mri("OPEN_AND_CLOSE"))) //$NON-NLS-1$
                                        result = "*OPNCLO "; //$NON-NLS-1$
                        }
                        else
                            if (which == 5) // We are concerned with Filter on Journal Entries
                            {
                                if (value.equals(JournalUtils.mri("OBJECT_DEFAULT"))) //$NON-NLS-1$
                                    result = "*OBJDFT "; //$NON-NLS-1$
                                else
                                    if (value.equals(JournalUtils.mri("YES"))) //$NON-NLS-1$
                                        result = "*YES "; //$NON-NLS-1$
                                    else
                                        if (value.equals(JournalUtils.mri("NO"))) //$NON-NLS-1$
                                            result = "*NO "; //$NON-NLS-1$
                            }
                            else
                                if (which == 6) // We are concerned with Name Filter
                                {
                                    // ALL_OBJECTS becomes a single space; any other name filter
                                    // passes through unchanged and without a trailing space, so
                                    // ORD* stays ORD*.
                                    if (value.equals(JournalUtils.mri("ALL_OBJECTS"))) //$NON-NLS-1$
                                    	result = " "; //$NON-NLS-1$
                                    else
                                    	result = value;
                            }
        return result;
    }

    /**
     * Status text set at load; buttonOK compares it with the translated CURRENTLY_JOURNALED text.
     */
    public void setStCurJled(String sStCurJled) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sStCurJled = sStCurJled;
    }

    public String getStCurJled()
    {
        return m_sStCurJled;
    }

    public void setCollecting(String sCollecting) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sCollecting = sCollecting;
    }

    public String getCollecting()
    {
        return m_sCollecting;
    }

    public void setCollect(String sCollect) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sCollect = sCollect;
    }

    public String getCollect()
    {
        return m_sCollect;
    }

    /**
     * No suggestions are offered for the journal name field, and none for the library field below.
     */
    public String[] getStJrnNameSuggestionList(String inputValue)
    {
        return null;
    }

    public void setStJrnName(String sStJrnName) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sStJrnName = sStJrnName;
    }

    public String getStJrnName()
    {
        return m_sStJrnName;
    }

    public String[] getStLibNameSuggestionList(String inputValue)
    {
        return null;
    }

    public void setStLibName(String sStLibName) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sStLibName = sStLibName;
    }

    public String getStLibName()
    {
        return m_sStLibName;
    }

    public void setLaJrnStart(String sLaJrnStart) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sLaJrnStart = sLaJrnStart;
    }

    public String getLaJrnStart()
    {
        return m_sLaJrnStart;
    }

    public void setCbInclude(boolean bCbInclude) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_bCbInclude = bCbInclude;
    }

    public boolean isCbInclude()
    {
        return m_bCbInclude;
    }

    public void setCbJrnIm(boolean bCbJrnIm) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_bCbJrnIm = bCbJrnIm;
    }

    public boolean isCbJrnIm()
    {
        return m_bCbJrnIm;
    }

    public void setCbJnNew(boolean bCbJnNew) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_bCbJnNew = bCbJnNew;
    }

    public boolean isCbJnNew()
    {
        return m_bCbJnNew;
    }

    /**
     * May be null before any list is set; the Remove handler checks for that, and the command
     * builders read it only under the specific-files choice.
     */
    public ValueDescriptor[] getLbSpecFList()
    {
        return this.m_vdLbSpecF;
    }

    public void setLbSpecFList(ValueDescriptor[] vdLbSpecF)
    {
        this.m_vdLbSpecF = vdLbSpecF;
    }

    public void setLbSpecF(String sLbSpecF) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sLbSpecF = sLbSpecF;
    }

    public String getLbSpecF()
    {
        return m_sLbSpecF;
    }

    /**
     * The command builders read only element 0 of this array.
     */
    public void setGpFaFSelection(String[] sGpFaFSelection) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sGpFaFSelection = sGpFaFSelection;
    }

    public String[] getGpFaFSelection()
    {
        return m_sGpFaFSelection;
    }

    public void setStStartingRcv(String sStStartingRcv) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sStStartingRcv = sStStartingRcv;
    }

    public String getStStartingRcv()
    {
        return m_sStStartingRcv;
    }

    public void setStRcvLib(String sStRcvLib) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sStRcvLib = sStRcvLib;
    }

    public String getStRcvLib()
    {
        return m_sStRcvLib;
    }

    public void setStLibAsp(String sStLibAsp) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sStLibAsp = sStLibAsp;
    }

    public String getStLibAsp()
    {
        return m_sStLibAsp;
    }

    public void setStLibAspG(String sStLibAspG) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sStLibAspG = sStLibAspG;
    }

    public String getStLibAspG()
    {
        return m_sStLibAspG;
    }

    public void setStPTApply(String sStPTApply) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sStPTApply = sStPTApply;
    }

    public String getStPTApply()
    {
        return m_sStPTApply;
    }

    public void setStPTRollback(String sStPTRollback) throws com.ibm.ui.framework.IllegalUserDataException
    {
        this.m_sStPTRollback = sStPTRollback;
    }

    public String getStPTRollback()
    {
        return m_sStPTRollback;
    }

    /**
     * Returns the live table, not a copy, so a caller's changes affect buttonOK's comparisons.
     */
    public Hashtable<String, String> getOpt()
    {
        return m_opt;
    }

    /**
     * Replaces the whole snapshot, including any entries recorded by load.
     */
    public void setOpt(Hashtable<String, String> opt)
    {
        m_opt = opt;
    }

    /**
     * Filter criteria are stored for the framework but are not applied to the rows in this class.
     */
    public void setinheritRulesFilterCriteria(com.ibm.ui.framework.ColumnFilterDescriptor[] filters)
    {
        m_cfdinheritRules = filters;
    }

    public com.ibm.ui.framework.ColumnFilterDescriptor[] getinheritRulesFilterCriteria()
    {
        return m_cfdinheritRules;
    }

    /**
     * Reports zero filtered rows whatever criteria are stored.
     */
    public int getinheritRulesFilteredRowCount()
    {
        return 0;
    }

    public void setinheritRulesSelection(int[] selection) throws com.ibm.ui.framework.IllegalUserDataException
    {
        m_iinheritRulesSelection = selection;
    }

    public int[] getinheritRulesSelection()
    {
        return m_iinheritRulesSelection;
    }

    /**
     * Replaces an existing row in place; the index must already exist in the list.
     */
    public void setinheritRulesRowAt(int row, com.ibm.ui.framework.ItemDescriptor[] item) throws com.ibm.ui.framework.IllegalUserDataException
    {
        m_idinheritRules.set(row, item);
    }

    public com.ibm.ui.framework.ItemDescriptor[] getinheritRulesRowAt(int row)
    {
        return m_idinheritRules.get(row);
    }

    /**
     * Reads the list size directly; the list exists only after the first addRow.
     */
    public int getinheritRulesRowCount()
    {
        return m_idinheritRules.size();
    }

    public int getinheritRulesRowStatus()
    {
        // row status value reported to the table framework
        return 3;
    }

    /**
     * Returns the seven column descriptors created in load.
     */
    public com.ibm.ui.framework.ColumnDescriptor[] getinheritRulesRowStructure()
    {
        return m_cdinheritRulesStructure;
    }

    /**
     * Bean property for the remote-filtering checkbox; buttonOK and startJournaling read the
     * checkbox through m_utm instead.
     */
    public void setrjFiltering(boolean rjFiltering) throws com.ibm.ui.framework.IllegalUserDataException
    {
        m_brjFiltering = rjFiltering;
    }

    public boolean isrjFiltering()
    {
        return m_brjFiltering;
    }

    /**
     * Loads the journaling attributes of the database object into the panel fields.
     *
     * @param calendar calendar used to build the journaling start time
     * @param dateformat format used to display the journaling start time
     * @throws Exception
     */
    private void loadJournalingPropertiesForDatabaseTable(Calendar calendar, DateFormat dateformat) throws Exception
    {
        // The new-file, file-scope and inherit-rule controls are hidden here and stay hidden for
        // the database objects this loader handles.
        m_utm.setShown("JoingGen.CbJnNew", false); //$NON-NLS-1$
        m_utm.setShown("JoingGen.GpFaF", false); //$NON-NLS-1$
        m_utm.setShown("JoingGen.inheritRules", false); //$NON-NLS-1$
        m_utm.setShown("JoingGen.CustomControlTrickLink", false); // $NON-NLS-1$

        if (JournalUtils.atVRMOrHigher(m_as400, JournalUtils.V7R1M0))
        {
            m_utm.setShown("JoingGen.rjFiltering", false); //$NON-NLS-1$
        }
        else
        {
            // remove RJF button.
            m_utm.setShown("JoingGen.rjFiltering", false); //$NON-NLS-1$
        }

        // get Journal data for specified database object.
        Hashtable joingDataDb = JournalUtils.getJoingDataDb(m_jdbcConnection, m_as400, m_schemaName, m_objName, m_objType);

        String curASP;
        // An ASP name of *SYSBAS, compared case-insensitively, is shown as the translated system
        // disk pool text; any other name is shown trimmed and in lowercase.
        if (joingDataDb.get("journal_dn").toString().trim().toLowerCase().equals("*sysbas")) { //$NON-NLS-1$ //$NON-NLS-2$
            curASP = JournalUtils.mri("SYSTEM_DISK_POOL"); //$NON-NLS-1$
        } else {
            curASP = joingDataDb.get("journal_dn").toString().trim().toLowerCase(); //$NON-NLS-1$
        }

        // set properties in Extra Info panel:
        m_sStStartingRcv = joingDataDb.get("journal_jr").toString(); //$NON-NLS-1$
        // The Extra Info values are copied whether or not the object is journaled.
        m_sStRcvLib = joingDataDb.get("journal_jrl").toString(); //$NON-NLS-1$
        m_sStLibAsp = joingDataDb.get("journal_aspn").toString(); //$NON-NLS-1$
        m_sStLibAspG = joingDataDb.get("journal_aspg").toString(); //$NON-NLS-1$

        // Shows the partial-transaction group; its Apply and Rollback values come only through the
        // setters.
        m_utm.setShown("JoingInfo.GpPartT", true); //$NON-NLS-1$

        // set the panel caption
        m_utm.setCaptionText("Joing", MessageFormat.format(JournalUtils.mri("JOURNALING_FOR_ASP"), //$NON-NLS-1$ //$NON-NLS-2$
            m_schemaName, m_objName, curASP, m_as400.getSystemName()));

        // A status of "1" means journaling is active: the journal fields are filled and locked,
        // the start time is rebuilt, the option flags and the m_opt snapshot are recorded, and
        // Start is disabled.
        if (joingDataDb.get("status").equals("1")) // Is being journaled?  //$NON-NLS-1$  //$NON-NLS-2$
        {
            // journaling is on and we have real values to display for
            // all the attributes except Allow Remote Journal Filtering which is on i5/OS V7R1 and above
            m_sStCurJled = JournalUtils.mri("CURRENTLY_JOURNALED"); //$NON-NLS-1$
            m_sStJrnName = joingDataDb.get("journal_name").toString(); //$NON-NLS-1$
            m_utm.setEnabled("JoingGen.StJrnName", false); //since journaling is on, this cannot be changed now //$NON-NLS-1$
            m_sStLibName = joingDataDb.get("journal_lib").toString(); //$NON-NLS-1$
            m_utm.setEnabled("JoingGen.StLibName", false); //$NON-NLS-1$
            m_utm.setEnabled("JoingGen.BtnBrowse", false); //$NON-NLS-1$
            // journal_dt is read as MMDDYY and journal_ti as HHMMSS; a journal_cn of "1" adds 2000
            // to the two year digits, and any other value adds 1900. Example: a time of 143005
            // becomes 14:30:05.
            String journal_dt = joingDataDb.get("journal_dt").toString(); //$NON-NLS-1$
            String journal_ti = joingDataDb.get("journal_ti").toString(); //$NON-NLS-1$
            int year;
            if (joingDataDb.get("journal_cn").equals("1"))  //$NON-NLS-1$  //$NON-NLS-2$
            {
                year = 2000 + Integer.valueOf(journal_dt.substring(4)).intValue();
            }
            else
            {
                year = 1900 + Integer.valueOf(journal_dt.substring(4)).intValue();
            }
            // Calendar months are zero-based.
            calendar.set(year, Integer.valueOf(
                           journal_dt.substring(0, 2)).intValue() - 1, Integer.valueOf(journal_dt.substring(2, 4)).intValue(), Integer.valueOf(
                           journal_ti.substring(0, 2)).intValue(), Integer.valueOf(journal_ti.substring(2, 4)).intValue(), Integer.valueOf(
                           journal_ti.substring(4)).intValue());
            m_sLaJrnStart = (dateformat.format(calendar.getTime()));
            // Each option sets both the checkbox field and its m_opt entry, so buttonOK starts
            // with no difference until the user changes a box.
            if (joingDataDb.get("journal_en").equals("1"))  //$NON-NLS-1$  //$NON-NLS-2$
            {
                m_bCbInclude = true; //check checkButton.
                m_opt.put("include", "1");  //$NON-NLS-1$  //$NON-NLS-2$
            }
            else
            {
                m_bCbInclude = false;
                m_opt.put("include", "0");  //$NON-NLS-1$  //$NON-NLS-2$
            }
            if (joingDataDb.get("journal_im").equals("1"))  //$NON-NLS-1$  //$NON-NLS-2$
            {
                m_bCbJrnIm = true; //check checkButton.
                m_opt.put("images", "1");  //$NON-NLS-1$  //$NON-NLS-2$
            }
            else
            {
                m_bCbJrnIm = false;
                m_opt.put("images", "0");  //$NON-NLS-1$  //$NON-NLS-2$
            }
            //already being journaled so disable the start journaling button
            m_utm.setEnabled("JoingGen.BtnStart", false); //$NON-NLS-1$
            // The filtering flag and its journal_RJF entry are recorded only on V7R1M0 or later,
            // matching the release check in buttonOK.
            if (JournalUtils.atVRMOrHigher(m_as400, JournalUtils.V7R1M0))
            {
                if (joingDataDb.get("journal_RJF").equals("1")) {  //$NON-NLS-1$  //$NON-NLS-2$
                    m_brjFiltering = true;
                    m_opt.put("journal_RJF", "1"); //$NON-NLS-1$ //$NON-NLS-2$
                } else {
                    m_brjFiltering = false;
                    m_opt.put("journal_RJF", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        else
        {
            // Not journaled now: the status starts as never journaled and becomes previously
            // journaled when a journal name is still recorded for the object; the old journal,
            // start time and options are then displayed.
            m_sStCurJled = JournalUtils.mri("NEVER_JOURNALED"); //$NON-NLS-1$
            if (!joingDataDb.get("journal_name").toString().trim().equals(""))  //$NON-NLS-1$  //$NON-NLS-2$
            {
                m_sStCurJled = JournalUtils.mri("PREVIOUSLY_JOURNALED"); //$NON-NLS-1$

                // save old journal information
                m_sStJrnName = joingDataDb.get("journal_name").toString(); //$NON-NLS-1$
                m_sStLibName = joingDataDb.get("journal_lib").toString(); //$NON-NLS-1$
                String journal_dt = joingDataDb.get("journal_dt").toString(); //$NON-NLS-1$
                String journal_ti = joingDataDb.get("journal_ti").toString(); //$NON-NLS-1$
                int year;
                if (joingDataDb.get("journal_cn").equals("1"))  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    year = 2000 + Integer.valueOf(journal_dt.substring(4)).intValue();
                }
                else
                {
                    year = 1900 + Integer.valueOf(journal_dt.substring(4)).intValue();
                }
                // Calendar months are zero-based.
                calendar.set(year,
                             Integer.valueOf(journal_dt.substring(0, 2)).intValue() - 1, Integer.valueOf(journal_dt.substring(2, 4)).intValue(), Integer.valueOf(journal_ti.substring(
                                             0, 2)).intValue(), Integer.valueOf(journal_ti.substring(2, 4)).intValue(), Integer.valueOf(journal_ti.substring(4)).intValue());
                m_sLaJrnStart = (dateformat.format(calendar.getTime()));
                if (joingDataDb.get("journal_en").equals("1"))  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    m_bCbInclude = true; //check checkButton.
                    m_opt.put("include", "1");  //$NON-NLS-1$  //$NON-NLS-2$
                }
                else
                {
                    m_bCbInclude = false;
                    m_opt.put("include", "0");  //$NON-NLS-1$  //$NON-NLS-2$
                }
                if (joingDataDb.get("journal_im").equals("1"))  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    m_bCbJrnIm = true; //check checkButton.
                    m_opt.put("images", "1");  //$NON-NLS-1$  //$NON-NLS-2$
                }
                else
                {
                    m_bCbJrnIm = false;
                    m_opt.put("images", "0");  //$NON-NLS-1$  //$NON-NLS-2$
                }
            }

            // Set defaults for when journaling is started.
            m_bCbInclude = true;
            // These defaults replace the checkbox values loaded from the earlier journaling, while
            // the m_opt entries from that history stay in place.
            m_bCbJrnIm = false;
            // Start is enabled and End disabled, the reverse of the journaled case.
            m_utm.setEnabled("JoingGen.BtnStart", true); //not being journaled, so enable the start journaling button //$NON-NLS-1$
            m_utm.setEnabled("JoingGen.BtnEnd", false); //$NON-NLS-1$
        }
    }

    /**
     * Returns the IFS prefix used in front of /QSYS.LIB when journal paths are built.
     */
    public String getIaspDefaultMountPoint()
    {
        return m_iaspDefaultMountPoint;
    }

    public void setIaspDefaultMountPoint(String iaspDefaultMountPoint)
    {
        m_iaspDefaultMountPoint = iaspDefaultMountPoint;
    }

    /**
     * Appends one inherit rule built from the dialog's display texts. storeElement first saves the
     * table's current state into the bean; if that throws, the row is not added and no message is
     * shown.
     */
    protected void addRow(final String objectType, final String operation, final String ruleAction, final String omitJournal, final String images, final String filterOnJournal,
                          final String nameFilter)
    {
        try
        {
            m_utm.storeElement("JoingGen.inheritRules"); //$NON-NLS-1$
        }
        catch (IllegalUserDataException e)
        {
            return;
        }
        ItemDescriptor[] row = new ItemDescriptor[7];
        // Item names end with the running counter, so the third row added gets objectType2 and so
        // on; the counter only grows, so deletes do not lead to reused names.
        row[0] = new ItemDescriptor("objectType"+m_rowCounter, objectType); //$NON-NLS-1$
        row[1] = new ItemDescriptor("operation"+m_rowCounter, operation); //$NON-NLS-1$
        row[2] = new ItemDescriptor("ruleAction"+m_rowCounter, ruleAction); //$NON-NLS-1$
        row[3] = new ItemDescriptor("omitJournal"+m_rowCounter, omitJournal); //$NON-NLS-1$
        row[4] = new ItemDescriptor("images"+m_rowCounter, images); //$NON-NLS-1$
        row[5] = new ItemDescriptor("filterOnJournal"+m_rowCounter, filterOnJournal); //$NON-NLS-1$
        row[6] = new ItemDescriptor("nameFilter"+m_rowCounter, nameFilter); //$NON-NLS-1$
        m_rowCounter++;

        // The list is created on the first add.
        if (m_idinheritRules == null)
            m_idinheritRules = new ArrayList<ItemDescriptor[]>();
        m_idinheritRules.add(row);

        // The selection is cleared so that no old index refers to a row that has moved, then the
        // table is refreshed.
        setinheritRulesSelection(new int[0]);
        m_utm.refreshAllElements();
    }

    /**
     * Replaces the row at rowIndex with a new item array; the names use the current counter
     * without advancing it. rowIndex comes from the dialog's setRowData.
     */
    protected void editRow(final int rowIndex, final String objectType, final String operation, final String ruleAction, final String omitJournal, final String images,
                           final String filterOnJournal, final String nameFilter)
    {
        try
        {
            m_utm.storeElement("JoingGen.inheritRules"); //$NON-NLS-1$
        }
        catch (IllegalUserDataException e)
        {
            return;
        }
        ItemDescriptor[] row = new ItemDescriptor[7];
        row[0] = new ItemDescriptor("objectType"+m_rowCounter, objectType); //$NON-NLS-1$
        row[1] = new ItemDescriptor("operation"+m_rowCounter, operation); //$NON-NLS-1$
        row[2] = new ItemDescriptor("ruleAction"+m_rowCounter, ruleAction); //$NON-NLS-1$
        row[3] = new ItemDescriptor("omitJournal"+m_rowCounter, omitJournal); //$NON-NLS-1$
        row[4] = new ItemDescriptor("images"+m_rowCounter, images); //$NON-NLS-1$
        row[5] = new ItemDescriptor("filterOnJournal"+m_rowCounter, filterOnJournal); //$NON-NLS-1$
        row[6] = new ItemDescriptor("nameFilter"+m_rowCounter, nameFilter); //$NON-NLS-1$

        // Index positions stay the same, so the edited rule keeps its place in the INHRULES order.
        m_idinheritRules.set(rowIndex, row);

        setinheritRulesSelection(new int[0]);
        m_utm.refreshAllElements();
    }

    private void deleteSelectedRows()
    {
        // remove from the highest index down so earlier removals do not shift later ones
        int[] selection = m_iinheritRulesSelection.clone();
        // Sorting a copy leaves the framework's selection array untouched. Example: selection {3,
        // 1} sorts to {1, 3}; removing 3 and then 1 deletes the intended rows. Each value is an
        // int, so remove deletes by index.
        Arrays.sort(selection);
        for (int i = selection.length - 1; i >= 0; i--)
        {
            m_idinheritRules.remove(selection[i]);
        }
        setinheritRulesSelection(new int[0]);
        m_utm.refreshAllElements();
    }

    /**
     * Lets the dialog create its own task manager as a child of this panel's.
     */
    protected UserTaskManager getUTM()
    {
        return m_utm;
    }

    protected AS400 getAS400()
    {
        return m_as400;
    }

    /**
     * Child panel for one inherit rule. show builds its task manager under the outer panel's; in
     * edit mode setRowData is called before show. save checks the name filter, calls addRow or
     * editRow on the outer bean and then closes the dialog.
     */
    class AddEditDialog implements DataBean, TaskActionListener
    {
        private static final String JO_PANEL_JOINGADDEDIT = "JoingAddEdit"; //$NON-NLS-1$

        /**
         * The mode is fixed at construction and only decides whether save appends a row or
         * replaces one.
         */
        public static final int ADD_INHERIT_RULE = 1;
        public static final int EDIT_INHERIT_RULE = 2;

        private String m_sobjectType;
        private ValueDescriptor[] m_vdobjectType;
        private String m_sImages;
        private ValueDescriptor[] m_vdImages;
        private String m_sOperation;
        private ValueDescriptor[] m_vdOperation;
        private String m_sOmitJournal;
        private ValueDescriptor[] m_vdOmitJournal;
        private String m_sRuleAction;
        private ValueDescriptor[] m_vdRuleAction;
        private String m_sFilterOnJournal;
        private ValueDescriptor[] m_vdFilterOnJournal;
        private String m_sNameFilter;

        private final int m_mode;
        private final Journaling m_journaling;
        /**
         * Index of the row being edited; used only in edit mode.
         */
        private int rowNumber;
        /**
         * Stays null until show; load, save and actionPerformed all use it.
         */
        private UserTaskManager m_utmAddEdit = null;

        public AddEditDialog(int mode, Journaling jpa)
        {
            m_mode = mode;
            m_journaling = jpa;
        }

        public void show()
        {
            try
            {
                // The dialog panel is created as a child of the outer Journaling panel through
                // getUTM.
                m_utmAddEdit = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.jo", null, JO_PANEL_JOINGADDEDIT,//$NON-NLS-1$
                                                   new DataBean[] {this}, null, m_journaling.getUTM(), this.getClass().getClassLoader());
                m_utmAddEdit.addTaskActionListener(this);
                // load calls into m_utmAddEdit to hide release-dependent fields, so it runs after
                // the task manager is created.
                load();

                // Button3 is hidden on every dialog, in both add and edit mode.
                m_utmAddEdit.setShown("Button3", false); //$NON-NLS-1$
                m_utmAddEdit.refreshAllElements();
                m_utmAddEdit.invoke();
            }
            catch (TaskManagerException exc)
            {
                // Only TaskManagerException is caught here; other exceptions reach the caller.
                JournalUtils.logException("error invoking m_utm journaling  ", exc); //$NON-NLS-1$
            }
        }

        /**
         * Runs on every dialog action and re-reads the rule action: for OMIT the images and
         * omit-entries choices are disabled, and for any other action they are enabled.
         */
        public void actionPerformed(TaskActionEvent event)
        {
            if (m_utmAddEdit.getValue("RuleAction").equals(JournalUtils.mri("OMIT")))//$NON-NLS-1$ //$NON-NLS-2$
            {
                m_utmAddEdit.setEnabled("Images", false); //$NON-NLS-1$
                m_utmAddEdit.setEnabled("OmitJournal", false); //$NON-NLS-1$
            }
            else
            {
                m_utmAddEdit.setEnabled("Images", true); //$NON-NLS-1$
                m_utmAddEdit.setEnabled("OmitJournal", true); //$NON-NLS-1$
            }
        }

        /**
         * Builds the choice lists from translated texts; getCMD and actionPerformed compare
         * against the same mri keys, so those texts must stay identical.
         */
        public void load()
        {
            m_vdobjectType = new ValueDescriptor[4];
            m_vdobjectType[0] = new ValueDescriptor("All", JournalUtils.mri("ALL"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdobjectType[1] = new ValueDescriptor("DataArea", JournalUtils.mri("DATA_AREAS"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdobjectType[2] = new ValueDescriptor("DataQueues", JournalUtils.mri("DATA_QUEUES"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdobjectType[3] = new ValueDescriptor("PhysicalFiles", JournalUtils.mri("PHYSICAL_FILES"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdImages = new ValueDescriptor[3];
            m_vdImages[0] = new ValueDescriptor("objDef", JournalUtils.mri("OBJECT_DEFAULT"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdImages[1] = new ValueDescriptor("after", JournalUtils.mri("AFTER"));           //$NON-NLS-1$ //$NON-NLS-2$
            m_vdImages[2] = new ValueDescriptor("both", JournalUtils.mri("BOTH"));             //$NON-NLS-1$ //$NON-NLS-2$
            m_vdOperation = new ValueDescriptor[5];
            m_vdOperation[0] = new ValueDescriptor("all", JournalUtils.mri("ALL"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdOperation[1] = new ValueDescriptor("create", JournalUtils.mri("CREATE"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdOperation[2] = new ValueDescriptor("move", JournalUtils.mri("MOVE"));         //$NON-NLS-1$ //$NON-NLS-2$
            m_vdOperation[3] = new ValueDescriptor("restore", JournalUtils.mri("RESTORE"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdOperation[4] = new ValueDescriptor("rstovrjrn", JournalUtils.mri("RESTORE_OVER_JOURNAL"));       //$NON-NLS-1$ //$NON-NLS-2$
            m_vdOmitJournal = new ValueDescriptor[3];
            m_vdOmitJournal[0] = new ValueDescriptor("objDef1", JournalUtils.mri("OBJECT_DEFAULT"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdOmitJournal[1] = new ValueDescriptor("none", JournalUtils.mri("NONE"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdOmitJournal[2] = new ValueDescriptor("openAndClose", JournalUtils.mri("OPEN_AND_CLOSE"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdRuleAction = new ValueDescriptor[2];
            m_vdRuleAction[0] = new ValueDescriptor("include", JournalUtils.mri("INCLUDE"));        //$NON-NLS-1$  //$NON-NLS-2$
            m_vdRuleAction[1] = new ValueDescriptor("omit", JournalUtils.mri("OMIT"));             //$NON-NLS-1$  //$NON-NLS-2$
            m_vdFilterOnJournal = new ValueDescriptor[3];
            m_vdFilterOnJournal[0] = new ValueDescriptor("objDef2", JournalUtils.mri("OBJECT_DEFAULT"));//$NON-NLS-1$ //$NON-NLS-2$
            m_vdFilterOnJournal[1] = new ValueDescriptor("yes", JournalUtils.mri("YES"));       //$NON-NLS-1$ //$NON-NLS-2$
            m_vdFilterOnJournal[2] = new ValueDescriptor("no", JournalUtils.mri("NO"));       //$NON-NLS-1$ //$NON-NLS-2$

            // Below V7R1M0, the filter and name-filter fields are disabled and hidden, matching
            // save and the command builders, which skip them there.
            if(!JournalUtils.atVRMOrHigher(m_journaling.getAS400(), JournalUtils.V7R1M0))
            {
                m_utmAddEdit.setEnabled("FilterOnJournal", false); //$NON-NLS-1$
                m_utmAddEdit.setShown("FilterOnJournal", false); //$NON-NLS-1$
                m_utmAddEdit.setEnabled("NameFilter", false); //$NON-NLS-1$
                m_utmAddEdit.setShown("NameFilter", false); //$NON-NLS-1$
            }
        }

        /**
         * Stores each field, applies the name-filter rules on V7R1M0 or later, then adds or edits
         * the outer row and closes the dialog.
         */
        public void save()
        {
            m_utmAddEdit.storeElement("objectType"); //$NON-NLS-1$
            m_utmAddEdit.storeElement("Operation"); //$NON-NLS-1$
            m_utmAddEdit.storeElement("RuleAction"); //$NON-NLS-1$
            m_utmAddEdit.storeElement("Images"); //$NON-NLS-1$
            m_utmAddEdit.storeElement("OmitJournal"); //$NON-NLS-1$
            if (JournalUtils.atVRMOrHigher(m_journaling.getAS400(), JournalUtils.V7R1M0))
            {
                m_utmAddEdit.storeElement("FilterOnJournal"); //$NON-NLS-1$
                m_utmAddEdit.storeElement("NameFilter"); //$NON-NLS-1$

                // Perform basic filter name validation.
                m_sNameFilter = m_sNameFilter.trim();
                // Blank or *ALL in any case becomes the ALL_OBJECTS text, which getCMD sends as a
                // single space. Otherwise the filter must be a letter plus up to 9 letters, digits
                // or underscores, or a letter, up to 8 such characters and a final asterisk.
                // Example: ORD* and A_1 pass; 1ABC and an 11-character name fail.
                if (m_sNameFilter.equals(""))
                    m_sNameFilter = JournalUtils.mri("ALL_OBJECTS");
                else if (m_sNameFilter.toUpperCase().equals("*ALL"))
                    m_sNameFilter = JournalUtils.mri("ALL_OBJECTS");
                else if (Pattern.matches("^[a-zA-Z]\\w{0,9}$", m_sNameFilter) || Pattern.matches("^[a-zA-Z]\\w{0,8}\\*$", m_sNameFilter)) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    // Valid name filter.
                }
                else
                {
                    // Invalid name filter.
                    AcsMsgUtil.msg(JournalUtils.getSwingContainer(m_utmAddEdit), new AcsMessage[] { new AcsMessage(
                            AcsMessage.MESSAGETYPE.ERROR_MESSAGE, JournalUtils.mri("INVALID_NAME_FILTER")) });
                    // An invalid filter closes the dialog after the error message, without
                    // changing any row.
                    m_utmAddEdit.dispose();
                    return;
                }
            }

            // Add/Edit the row.
            if (m_mode == ADD_INHERIT_RULE)
                m_journaling.addRow(m_sobjectType, m_sOperation, m_sRuleAction, m_sOmitJournal, m_sImages, m_sFilterOnJournal, m_sNameFilter);
            else if (m_mode == EDIT_INHERIT_RULE)
                m_journaling.editRow(rowNumber, m_sobjectType, m_sOperation, m_sRuleAction, m_sOmitJournal, m_sImages, m_sFilterOnJournal, m_sNameFilter);
            // The dialog is closed after the outer row has been updated.
            m_utmAddEdit.dispose();
        }

        public com.ibm.ui.framework.Capabilities getCapabilities()
        {
            return null;
        }

        public void verifyChanges() throws com.ibm.ui.framework.IllegalUserDataException
        {
        }

        /**
         * Copies one table row into the dialog fields using the same column order as addRow; the
         * ALL_OBJECTS text is shown as a blank name filter, which save turns back into
         * ALL_OBJECTS.
         */
        public void setRowData(int rn, ItemDescriptor[] item)
        {
            rowNumber = rn;
            m_sobjectType = item[0].toString();
            m_sOperation = item[1].toString();
            m_sRuleAction = item[2].toString();
            m_sOmitJournal = item[3].toString();
            m_sImages = item[4].toString();
            m_sFilterOnJournal = item[5].toString();
            m_sNameFilter = item[6].toString().equals(JournalUtils.mri("ALL_OBJECTS")) ? "" : item[6].toString();
        }

        /**
         * Each list getter returns the choices built in load, and each plain getter and setter
         * pair carries the selected display text.
         */
        public com.ibm.ui.framework.ValueDescriptor[] getobjectTypeList()
        {
            return this.m_vdobjectType;
        }

        public void setobjectType(String sobjectType) throws com.ibm.ui.framework.IllegalUserDataException
        {
            this.m_sobjectType = sobjectType;
        }

        public String getobjectType()
        {
            return m_sobjectType;
        }

        public com.ibm.ui.framework.ValueDescriptor[] getImagesList()
        {
            return this.m_vdImages;
        }

        public void setImages(String sImages) throws com.ibm.ui.framework.IllegalUserDataException
        {
            this.m_sImages = sImages;
        }

        public String getImages()
        {
            return m_sImages;
        }

        public com.ibm.ui.framework.ValueDescriptor[] getOperationList()
        {
            return this.m_vdOperation;
        }

        public void setOperation(String sOperation) throws com.ibm.ui.framework.IllegalUserDataException
        {
            this.m_sOperation = sOperation;
        }

        public String getOperation()
        {
            return m_sOperation;
        }

        public com.ibm.ui.framework.ValueDescriptor[] getOmitJournalList()
        {
            return this.m_vdOmitJournal;
        }

        public void setOmitJournal(String sOmitJournal) throws com.ibm.ui.framework.IllegalUserDataException
        {
            this.m_sOmitJournal = sOmitJournal;
        }

        public String getOmitJournal()
        {
            return m_sOmitJournal;
        }

        public com.ibm.ui.framework.ValueDescriptor[] getRuleActionList()
        {
            return this.m_vdRuleAction;
        }

        public void setRuleAction(String sRuleAction) throws com.ibm.ui.framework.IllegalUserDataException
        {
            this.m_sRuleAction = sRuleAction;
        }

        public String getRuleAction()
        {
            return m_sRuleAction;
        }

        public com.ibm.ui.framework.ValueDescriptor[] getFilterOnJournalList()
        {
            return this.m_vdFilterOnJournal;
        }

        public void setFilterOnJournal(String sFilterOnJournal) throws com.ibm.ui.framework.IllegalUserDataException
        {
            this.m_sFilterOnJournal = sFilterOnJournal;
        }

        public String getFilterOnJournal()
        {
            return m_sFilterOnJournal;
        }

        /**
         * No suggestions are offered for the name filter; any text typed is checked in save.
         */
        public String[] getNameFilterSuggestionList(String inputValue)
        {
            return null;
        }

        public void setNameFilter(String sNameFilter) throws com.ibm.ui.framework.IllegalUserDataException
        {
            this.m_sNameFilter = sNameFilter;
        }

        public String getNameFilter()
        {
            return m_sNameFilter;
        }
    }
}
