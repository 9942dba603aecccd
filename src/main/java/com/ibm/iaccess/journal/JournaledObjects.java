package com.ibm.iaccess.journal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400JDBCConnection;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CharConverter;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.FileAttributes;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.ServiceProgramCall;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.ui.framework.ActionDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class JournaledObjects implements DataBean, AcsConstants, TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener {

    /**
     * Counter mixed into action command ids so each menu rebuild yields fresh ids. It is raised on
     * every selection change and on every row in load, and load resets it to 0 when it finishes.
     */
    private int m_rowCounter = 0;

    private static final String JO_PANEL_OBJECTSTOJOGEN = "ObectsToJoGen";

    /**
     * Menu flags are single bits so they can be ORed together. END is 1 and PROPERTIES is 16, so
     * both together give 17, and setMenu and setAction test each bit with "& flag > 0".
     */
    private static final int MENU_ACTION_NO_ACTION = 0;
    private static final int MENU_ACTION_END_JOURNALING = 1 << 0;
    private static final int MENU_ACTION_JOURNALING_PROPERTIES = 1 << 4;

    private UserTaskManager m_utm;

    private final AS400 m_as400;
    private final String m_journal;
    private final String m_schema;
    private final String m_dbName;
    private final AS400JDBCConnection m_jdbcConnection;

    /**
     * Files To Journal Journaled files (LF) element
     */
    private ArrayList<ItemDescriptor[]> m_idFJled;
    private ColumnDescriptor[] m_cdFJledStructure;
    private int[] m_iFJledSelection;

    /**
     * Files To Journal Journaled files (PF) element
     */
    private ArrayList<ItemDescriptor[]> m_idPFJled;
    private ColumnDescriptor[] m_cdPFJledStructure;
    private int[] m_iPFJledSelection;
    private ActionDescriptor[] m_adJournaledMenu;
    private ColumnFilterDescriptor[] m_cfdPFJled;
    private ColumnSortDescriptor[] m_csdPFJled;

    /**
     * Data Areas To Journal Journaled files (DA) element
     */
    private ArrayList<ItemDescriptor[]> m_idDAJled;
    private ColumnDescriptor[] m_cdDAJledStructure;
    private int[] m_iDAJledSelection;
    private ColumnSortDescriptor[] m_csdDAJled;

    /**
     * Data Queues To Journal Journaled files (DQ) element
     */
    private ArrayList<ItemDescriptor[]> m_idDQJled;
    private ColumnDescriptor[] m_cdDQJledStructure;
    private int[] m_iDQJledSelection;
    private ColumnSortDescriptor[] m_csdDQJled;

    /**
     * IFS To Journal Journaled files (IFS) element
     */
    private ArrayList<ItemDescriptor[]> m_idIFSJled;
    private ColumnDescriptor[] m_cdIFSJledStructure;
    private int[] m_iIFSJledSelection;
    private ColumnSortDescriptor[] m_csdIFSJled;

    /**
     * Libraries To Journal Journaled files (L) element
     */
    private ArrayList<ItemDescriptor[]> m_idLJled;
    private ColumnDescriptor[] m_cdLJledStructure;
    private int[] m_iLJledSelection;
    private ColumnSortDescriptor[] m_csdLJled;

    private ActionDescriptor[] m_adJournaledL;
    private ActionDescriptor[] m_adJournaledDQ;
    private ActionDescriptor[] m_adJournaledIFS;
    private ActionDescriptor[] m_adJournaledDA;
    private ActionDescriptor[] m_adJournaledLOG;

    /**
     * Only stores the connection details. No tables exist until load runs, which show calls.
     */
    public JournaledObjects(AS400 system, AS400JDBCConnection jdbcConnection, String dbName, String schema, String journal) {
        m_as400 = system;
        m_jdbcConnection = jdbcConnection;
        m_dbName = dbName;
        m_schema = schema;
        m_journal = journal;
    }

    /**
     * Builds the panel, registers this bean as action, selection and completion listener, loads
     * the rows, sets captions and visibility, then opens the panel. Listeners are registered
     * before load so later events reach this bean. Captions are set after load because the title
     * needs the schema, journal and system text. Any failure is logged and the panel is not shown.
     */
    public void show() {
        try {
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.jo", null, //$NON-NLS-1$
                    JO_PANEL_OBJECTSTOJOGEN, new DataBean[] { this }, null, null, this.getClass().getClassLoader());

            /**
             * FilesToJoPhy elements
             */
            m_utm.addTaskActionListener(this);
            // The physical and logical file tables both report selection changes and completion.
            // Selection events drive the context menus built in setMenu.
            m_utm.addTaskSelectionListener(this, "FilesToJoPhy.PFJled");
            m_utm.setNotifyComplete("FilesToJoPhy.PFJled", true);
            m_utm.addTaskNotifyCompleteListener(this, "FilesToJoPhy.PFJled");

            /**
             * FilesToJoLog elements
             */
            m_utm.addTaskSelectionListener(this, "FilesToJoLog.FJled");
            m_utm.setNotifyComplete("FilesToJoLog.FJled", true);
            m_utm.addTaskNotifyCompleteListener(this, "FilesToJoLog.FJled");

            // Load the data
            load();

            // Set Title
            String title = MessageFormat.format(JournalUtils.mri("SHOW_JOURNALED_OBJECTS_TITLE"), //$NON-NLS-1$
                    m_schema, m_journal, JournalUtils.getSystemAndDatabaseForTitle(m_as400, m_dbName));
            m_utm.setCaptionText("ObectsToJoGen", title);

            m_utm.setCaptionText("FilesToJoPhy", JournalUtils.mri("PHYSICAL_FILES"));
            m_utm.setCaptionText("FilesToJoPhy.PFJled", JournalUtils.mri("PHYSICAL_FILES_JOURNALED"));
            m_utm.setCaptionText("FilesToJoPhy.Fcolumn", JournalUtils.mri("FILE"));
            m_utm.setCaptionText("FilesToJoPhy.lcolumn", JournalUtils.mri("LIBRARY"));
            m_utm.setCaptionText("FilesToJoLog", JournalUtils.mri("LOGICAL_FILES"));
            m_utm.setCaptionText("FilesToJoLog.FJled", JournalUtils.mri("LOGICAL_FILES_JOURNALED"));
            m_utm.setCaptionText("FilesToJoLog.Column1", JournalUtils.mri("FILE"));
            m_utm.setCaptionText("FilesToJoLog.Column2", JournalUtils.mri("LIBRARY"));

            // Only the physical and logical file pages stay visible. The other four pages are
            // hidden, although their tables are still filled by load.
            m_utm.setShown("DataAreasToJo", false);
            m_utm.setShown("DataQueueToJo", false);
            m_utm.setShown("IFSToJo", false);
            m_utm.setShown("LibrariesToJo", false);

            m_utm.setShown("FilesToJoPhy.PFJled", true);
            m_utm.setShown("FilesToJoLog.FJled", true);
            m_utm.setShown("DataAreasToJo.DAJled",true);
            m_utm.setShown("DataQueueToJo.DQJled", true);
            m_utm.setShown("IFSToJo.IFSJled", true);
            m_utm.setShown("LibrariesToJo.LJled", true);

            m_utm.setShown("FilesToJoPhy.CustomControlTrickLink", false);
            m_utm.setShown("FilesToJoLog.CustomControlTrickLink", false);
            m_utm.setShown("DataAreasToJo.CustomControlTrickLink", false);
            m_utm.setShown("DataQueueToJo.CustomControlTrickLink", false);
            m_utm.setShown("IFSToJo.CustomControlTrickLink", false);
            m_utm.setShown("LibrariesToJo.CustomControlTrickLink", false);

            m_utm.setShown("FilesToJoPhy.dojo_custom_control_PFJled",false);
            m_utm.setShown("FilesToJoLog.dojo_custom_control_FJled",false);
            m_utm.setShown("DataAreasToJo.dojo_custom_control_DAJled",false);
            m_utm.setShown("DataQueueToJo.dojo_custom_control_DQJled",false);
            m_utm.setShown("IFSToJo.dojo_custom_control_IFSJled",false);
            m_utm.setShown("LibrariesToJo.dojo_custom_control_LJled",false);

            m_utm.setShown("Button3", false);

            // Refresh must run before invoke so the panel opens with the rows and menus from load.
            m_utm.refreshAllElements();
            // show it
            m_utm.invoke();

        } catch (Exception e) {
            JournalUtils.logException("error invoking utm jo prop " + " ", e);
        }

    }

    /**
     * This method gets invoked when a action occurs on a element in the task
     * 
     * @param event contains the source ,name and the command
     */
    @Override
    public void actionPerformed(TaskActionEvent event) {

        String command = event.getActionCommand();
        // Copies the current panel state into the bean first, so the selection arrays read below
        // match what the user sees.
        m_utm.storeAllElements();
        if (command != null) {

            if (command.endsWith("FilesToJoPhy.PFJled")) {
                // Properties opens only the first selected row. Column 0 holds the object name and
                // column 1 the library.
                if (command.startsWith("properties")) {

                    // We need Object name
                    // We need Library name
                    String objectName = getPFJledRowAt(getPFJledSelection()[0])[0].getTitle();
                    String libName = getPFJledRowAt(getPFJledSelection()[0])[1].getTitle();

                    // The physical file dialog is opened with type "FILE"; the logical file dialog
                    // further down uses "View".
                    new Journaling(m_as400, m_utm, m_jdbcConnection, libName, objectName, "FILE").show(); //$NON-NLS-1$
                } else if (command.startsWith("end")) {
                    // End Journal for number of objects
                    for (int row : getPFJledSelection()) {
                        String library = getPFJledRowAt(row)[1].getTitle();
                        String object = getPFJledRowAt(row)[0].getTitle();
                        endOBJ(library, object, "*FILE");
                    }
                }
            } else if (command.endsWith("FilesToJoLog.FJled")) {

                if (command.startsWith("properties")) {

                    // We need Object name
                    // We need Library name
                    String objectName = getFJledRowAt(getFJledSelection()[0])[0].getTitle();
                    String libName = getFJledRowAt(getFJledSelection()[0])[1].getTitle();

                    new Journaling(m_as400, m_utm, m_jdbcConnection, libName, objectName, "View").show(); //$NON-NLS-1$
                }
            }
        }

        // Reload after the command so objects whose journaling ended drop out of the lists. This
        // also resets every selection to empty.
        load();
        setMenu(event.getCurrentElement(), MENU_ACTION_NO_ACTION);
        m_utm.refreshAllElements();
    }

    /**
     * This method gets invoked when a comamnd action has been issued.
     * 
     * @param event contains the source ,name and status
     */
    @Override
    public void taskCompleted(TaskNotifyCompleteEvent event) {
    }

    /**
     * This method gets invoked when a selection event has occured
     * 
     * @param event contains the source ,name and status
     */
    @Override
    public void selectionChanged(TaskSelectionEvent event) {

        // The event source replaces the stored manager, so later calls act on the manager that
        // raised the event.
        m_utm = (UserTaskManager) event.getSource();
        if (m_utm.getSelectedRows(event.getElementName()).length == 0) {
            setMenu(event.getElementName(), MENU_ACTION_NO_ACTION);
        }
        // Only one selected
        if (m_utm.getSelectedRows(event.getElementName()).length == 1) {

            if (event.getElementName().equals("FilesToJoLog.FJled")) {
                setMenu(event.getElementName(), MENU_ACTION_JOURNALING_PROPERTIES);
            } else
                setMenu(event.getElementName(), MENU_ACTION_END_JOURNALING | MENU_ACTION_JOURNALING_PROPERTIES);
        } else if (m_utm.getSelectedRows(event.getElementName()).length > 1) {

            if (event.getElementName().equals("FilesToJoLog.FJled"))
                setMenu(event.getElementName(), MENU_ACTION_NO_ACTION);
            else
                setMenu(event.getElementName(), MENU_ACTION_END_JOURNALING);
        }

        if (event.getElementName().equals("FilesToJoPhy.PFJled")) {
            setPFJledSelection(m_utm.getSelectedRows(event.getElementName()));
        } else if (event.getElementName().equals("FilesToJoLog.FJled")) {
            setFJledSelection(m_utm.getSelectedRows(event.getElementName()));
        } else if (event.getElementName().equals("DataAreasToJo.DAJled")) {
            setDAJledSelection(m_utm.getSelectedRows(event.getElementName()));
        } else if (event.getElementName().equals("DataQueueToJo.DQJled")) {
            setDQJledSelection(m_utm.getSelectedRows(event.getElementName()));
        } else if (event.getElementName().equals("IFSToJo.IFSJled")) {
            setIFSJledSelection(m_utm.getSelectedRows(event.getElementName()));
        } else if (event.getElementName().equals("LibrariesToJo.LJled")) {
            setLJledSelection(m_utm.getSelectedRows(event.getElementName()));
        }

        // Bumping the counter makes the next menu ids differ from the ones just issued.
        m_rowCounter++;
        m_utm.refreshAllElements();
    }

    /**
     * Builds the table-level action list from the flag bits. Ids are prefix + m_rowCounter +
     * element name, for example "end5FilesToJoPhy.PFJled", which actionPerformed splits by prefix
     * and suffix. Unknown names build the list but store it nowhere.
     */
    protected void setMenu(String name, int flags) {

        ArrayList<ActionDescriptor> list = new ArrayList<ActionDescriptor>();

        if ((flags & MENU_ACTION_END_JOURNALING) > 0) {
            ActionDescriptor action = new ActionDescriptor("end" + m_rowCounter + name, JournalUtils.mri("END_JOURNALING")); //$NON-NLS-1$
            action.setTaskActionListener(this);
            list.add(action);
        }
        if ((flags & MENU_ACTION_JOURNALING_PROPERTIES) > 0) {
            ActionDescriptor action = new ActionDescriptor("properties" + m_rowCounter + name, JournalUtils.mri("JOURNALING_PROPERTIES")); //$NON-NLS-1$
            action.setTaskActionListener(this);
            list.add(action);
        }

        // The physical file list is stored by its own if. The rest form one if/else chain; the
        // names are distinct, so at most one branch matches.
        if (name.equals("FilesToJoPhy.PFJled"))
            setJournaledMenuList(list.toArray(new ActionDescriptor[list.size()]));

        if (name.equals("FilesToJoLog.FJled"))
            setJournaledLOGList(list.toArray(new ActionDescriptor[list.size()]));
        else if (name.equals("DataAreasToJo.DAJled"))
            setJournaledDAList(list.toArray(new ActionDescriptor[list.size()]));
        else if (name.equals("DataQueueToJo.DQJled"))
            setJournaledDQList(list.toArray(new ActionDescriptor[list.size()]));
        else if (name.equals("IFSToJo.IFSJled"))
            setJournaledIFSList(list.toArray(new ActionDescriptor[list.size()]));
        else if (name.equals("LibrariesToJo.LJled"))
            setJournaledLList(list.toArray(new ActionDescriptor[list.size()]));
    }

    // Single Object

    public void endOBJ(String library, String object, String objType) {
        // Builds one CL command for a single object and runs it. Any messages except a normal
        // completion are shown to the user as one information dialog. Errors are logged, not
        // thrown.
        String cmd = "";

        // objType is matched against the literal constants that callers pass, such as "*FILE". Any
        // other value falls into the IFS branch.
        if (objType == "*FILE") {
            // A physical file is ended against this bean's journal, with schema and journal names
            // trimmed of padding.
            cmd += "ENDJRNPF " + "FILE(" + library + "/" + object + ") ";
            cmd += "JRN(" + m_schema.trim() + "/" + m_journal.trim() + ") ";
        }

        else if (objType == "*DTAARA" || objType == "*DTAQ") {
            cmd += "QSYS/ENDJRNOBJ " + "OBJ(" + library + "/" + object + ") ";
            cmd += "OBJTYPE(" + objType + ")";
        } else if (objType == "*LIB") {
            // A library takes only the object name. The library argument is not used here.
            cmd += "ENDJRNLIB " + "LIB(" + object + ")";

        } else { // *IFS

            // For IFS objects the journal is read from the object's own attributes rather than
            // from this bean. The path and journal name are quoted in the command. If reading the
            // attributes fails, the error is logged and cmd stays empty, yet it is still run
            // below.
            try {
                FileAttributes fi = new FileAttributes(m_as400, object, false);
                String journalName = fi.getJournal();
                cmd += "ENDJRN " + "OBJ(('" + object + "')) ";

                cmd += "JRN('" + journalName + "') ";
            } catch (Exception e) {
                AcsLogUtil.logSevere(e);
            }
        }

        try {
            CommandCall cmdcall = new CommandCall(m_as400);
            cmdcall.run(cmd);
            AS400Message[] msgList = cmdcall.getMessageList();
            // show the messages unless the command completed normally
            if ((msgList.length > 0) && (!(msgList[0].getID().equals("CPC7033"))) && (!(msgList[0].getID().equals("CPC7002")))) {
                String msgTxt = "";
                for (AS400Message msg : msgList)
                    msgTxt += msg.getText() + " " + "\n";
                AcsMsgUtil.msg(null, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, msgTxt) });

            }
        } catch (Exception e) {
            JournalUtils.logException("Error calling cmd: " + " ", e);
        }
    }

    /**
     * Setter for Files To Journal Journaled files(FJled) selection index array. This method will update FJledSelection data.
     * Array contains the indices of rows in the Files To Journal Journaled files(FJled) RowDescriptor are selected for the
     * current
     * user action.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setFJledSelection(int[] iaFJledSelection) throws IllegalUserDataException {
        // Stored as given, with no copy or validation. load replaces it with an empty array.
        m_iFJledSelection = iaFJledSelection;
    }

    /**
     * Getter for Files To Journal Journaled files(FJled) selection index array. This method will return FJledSelection
     * data. Array contains the indices of rows in the Files To Journal Journaled files(FJled) RowDescriptor are
     * selected for
     * the current user action.
     * 
     * @return FJled selection indices.
     */
    public int[] getFJledSelection() {
        return m_iFJledSelection;
    }

    /**
     * Setter for Files To Journal Journaled files(FJled) row data. This method will update the RowDescriptor at the specified index.
     * The ItemDescriptors provide detailed RowDescriptor data for for each page field in the
     * RowDescriptor.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setFJledRowAt(int rowIndex, ItemDescriptor[] idaFJled) throws IllegalUserDataException {
        // Replaces the row at rowIndex. The index must lie within the current list size, or the
        // list throws.
        m_idFJled.set(rowIndex, idaFJled);
    }

    /**
     * Getter for Files To Journal Journaled files(FJled) row data. This method will return the RowDescriptor data at the
     * specified index. The ItemDescriptors provide detailed RowDescriptor data for each page field in the
     * RowDescriptor.
     * 
     * @return FJled RowDescriptor data.
     */
    public ItemDescriptor[] getFJledRowAt(int rowIndex) {
        return m_idFJled.get(rowIndex);
    }

    /**
     * Getter for Files To Journal Journaled files(FJled) row data. This method will return the number of RowDescriptor
     * data elements.
     * 
     * @return FJled RowDescriptor count.
     */
    public int getFJledRowCount() {
        return m_idFJled.size();
    }

    /** {@inheritDoc} */
    public int getFJledRowStatus() {
        // RowDescriptor row status is not used at this time
        return 3;
    }

    /**
     * Getter for RowDescriptor structure definition. The RowDescriptor structure definition is used to define the
     * elements of a RowDescriptor. The ColumnDescriptors provides the label, visibility
     * and action information.
     * 
     * @return FJled row structure definition.
     */
    public ColumnDescriptor[] getFJledRowStructure() {
        return m_cdFJledStructure;
    }

    /**
     * Sort and filter criteria are only stored. Rows are never reordered or filtered here.
     */
    public void setPFJledSortCriteria(ColumnSortDescriptor[] csdPFJled) {
        m_csdPFJled = csdPFJled;
    }

    public ColumnSortDescriptor[] getPFJledSortCriteria() {
        return m_csdPFJled;
    }

    /**
     * -1 reports no search match, so the framework searches the displayed rows itself.
     */
    public int getPFJledNextSearchResult(int pivotIndex, boolean forward) {
        // no action necessary to support search, table is searched like a model
        // description and not a underlying model
        return -1;
    }
    
    public void setPFJledFilterCriteria(ColumnFilterDescriptor[] cfdPFJled) {
        m_cfdPFJled = cfdPFJled;
    }
    
    public ColumnFilterDescriptor[] getPFJledFilterCriteria() {
        return m_cfdPFJled;
    }
    
    /**
     * 0 reports that no filtering is applied.
     */
    public int getPFJledFilteredRowCount() {
        // return 0 to indicate no filtering is supported
        return 0;
    }

    /**
     * Setter for Files To Journal Journaled files (PF) selection index array. This method will update PFJledSelection data.
     * Array contains the indices of rows in the Files To Journal Journaled files (PF) RowDescriptor are selected for the
     * current user action.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setPFJledSelection(int[] iaPFJledSelection) throws IllegalUserDataException {
        m_iPFJledSelection = iaPFJledSelection;
    }

    /**
     * Getter for Files To Journal Journaled files (PF) selection index array. This method will return PFJledSelection
     * data.
     * Array contains the indices of rows in the Files To Journal Journaled files (PF) RowDescriptor are selected for
     * the
     * current user action.
     * 
     * @return PFJled selection indices.
     */
    public int[] getPFJledSelection() {
        return m_iPFJledSelection;
    }

    /**
     * Setter for Files To Journal Journaled files (PF) row data. This method will update the RowDescriptor at the specified index.
     * The ItemDescriptors provide detailed RowDescriptor data for for each page field in the
     * RowDescriptor.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setPFJledRowAt(int rowIndex, ItemDescriptor[] idaPFJled) throws IllegalUserDataException {
        m_idPFJled.set(rowIndex, idaPFJled);
    }

    /**
     * Getter for Files To Journal Journaled files (PF) row data. This method will return the RowDescriptor data at the
     * specified index. The ItemDescriptors provide detailed RowDescriptor data for each page field in the
     * RowDescriptor.
     * 
     * @return PFJled RowDescriptor data.
     */
    public ItemDescriptor[] getPFJledRowAt(int rowIndex) {
        return m_idPFJled.get(rowIndex);
    }

    /**
     * Getter for Files To Journal Journaled files (PF) row data. This method will return the number of RowDescriptor
     * data elements.
     * 
     * @return PFJled RowDescriptor count.
     */
    public int getPFJledRowCount() {
        return m_idPFJled.size();
    }

    /** {@inheritDoc} */
    public int getPFJledRowStatus() {
        // RowDescriptor row status is not used at this time
        return 3;
    }

    /**
     * Getter for RowDescriptor structure definition. The RowDescriptor structure definition is used to define the elements
     * of a RowDescriptor. The ColumnDescriptors provides the label, visibility and action information.
     * 
     * @return PFJled row structure definition.
     */
    public ColumnDescriptor[] getPFJledRowStructure() {
        return m_cdPFJledStructure;
    }

    /**
     * Getter to retrieve an action list for Files To Journal Journaled files (PF) action list. This method will return
     * an ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions
     * the
     * user can
     * invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the list
     * the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     * 
     * @return PFJled action list.
     */
    public ActionDescriptor[] getJournaledMenuList() {
        // Returns the table-level menu last built by setMenu for the physical file table. It is
        // null until the first setMenu call for that table.
        return m_adJournaledMenu;
    }

    /**
     * Setter to update the action list for Files To Journal Journaled files (PF).
     */
    public void setJournaledMenuList(ActionDescriptor[] aDescriptors) {
        m_adJournaledMenu = aDescriptors;
    }

    /**
     * Setter for Data Areas To Journal Journaled files (DA) selection index array. This method will update DAJledSelection data.
     * Array contains the indices of rows in the Data Areas To Journal Journaled files (DA) RowDescriptor are selected for the
     * current user action.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setDAJledSelection(int[] iaDAJledSelection) throws IllegalUserDataException {
        m_iDAJledSelection = iaDAJledSelection;
    }

    /**
     * Getter for Data Areas To Journal Journaled files (DA) selection index array. This method will return DAJledSelection
     * data.
     * Array contains the indices of rows in the Data Areas To Journal Journaled files (DA) RowDescriptor are
     * selected for
     * the current user action.
     * 
     * @return DAJled selection indices.
     */
    public int[] getDAJledSelection() {
        return m_iDAJledSelection;
    }

    public void setDAJledSortCriteria(ColumnSortDescriptor[] csdDAJled) {
        m_csdDAJled = csdDAJled;
    }

    public ColumnSortDescriptor[] getDAJledSortCriteria() {
        return m_csdDAJled;
    }

    /**
     * Setter for Data Areas To Journal Journaled files (DA) row data. This method will update the RowDescriptor at the specified index.
     * The ItemDescriptors provide detailed RowDescriptor data for for each page field in the
     * RowDescriptor.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setDAJledRowAt(int rowIndex, ItemDescriptor[] idaDAJled) throws IllegalUserDataException {
        m_idDAJled.set(rowIndex, idaDAJled);
    }

    /**
     * Getter for Data Areas To Journal Journaled files (DA) row data. This method will return the RowDescriptor data at the
     * specified index. The ItemDescriptors provide detailed RowDescriptor data for each page field in the
     * RowDescriptor.
     * 
     * @return DAJled RowDescriptor data.
     */
    public ItemDescriptor[] getDAJledRowAt(int rowIndex) {
        return m_idDAJled.get(rowIndex);
    }

    /**
     * Getter for Data Areas To Journal Journaled files (DA) row data. This method will return the number of RowDescriptor
     * data elements.
     * 
     * @return DAJled RowDescriptor count.
     */
    public int getDAJledRowCount() {
        return m_idDAJled.size();
    }

    /** {@inheritDoc} */
    public int getDAJledRowStatus() {
        // RowDescriptor row status is not used at this time
        return 3;
    }

    /**
     * Getter for RowDescriptor structure definition. The RowDescriptor structure definition is used to define the
     * elements
     * of a RowDescriptor. The ColumnDescriptors provides the label, visibility
     * and action information.
     * 
     * @return DAJled row structure definition.
     */
    public ColumnDescriptor[] getDAJledRowStructure() {
        return m_cdDAJledStructure;
    }

    /**
     * Setter for Data Queues To Journal Journaled files (DQ) selection index array. This method will update DQJledSelection data.
     * Array contains the indices of rows in the Data Queues To Journal Journaled files (DQ) RowDescriptor are selected for the
     * current user action.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setDQJledSelection(int[] iaDQJledSelection) throws IllegalUserDataException {
        m_iDQJledSelection = iaDQJledSelection;
    }

    /**
     * Getter for Data Queues To Journal Journaled files (DQ) selection index array. This method will return DQJledSelection
     * data.
     * Array contains the indices of rows in the Data Queues To Journal Journaled files (DQ) RowDescriptor are
     * selected for
     * the current user action.
     * 
     * @return DQJled selection indices.
     */
    public int[] getDQJledSelection() {
        return m_iDQJledSelection;
    }

    public void setDQJledSortCriteria(ColumnSortDescriptor[] csdDQJled) {
        m_csdDQJled = csdDQJled;
    }

    public ColumnSortDescriptor[] getDQJledSortCriteria() {
        return m_csdDQJled;
    }

    /**
     * Setter for Data Queues To Journal Journaled files (DQ) row data. This method will update the RowDescriptor at the specified index.
     * The ItemDescriptors provide detailed RowDescriptor data for for each page field in the
     * RowDescriptor.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setDQJledRowAt(int rowIndex, ItemDescriptor[] idaDQJled) throws IllegalUserDataException {
        m_idDQJled.set(rowIndex, idaDQJled);
    }

    /**
     * Getter for Data Queues To Journal Journaled files (DQ) row data. This method will return the RowDescriptor data at the
     * specified index. The ItemDescriptors provide detailed RowDescriptor data for each page field in the
     * RowDescriptor.
     * 
     * @return DQJled RowDescriptor data.
     */
    public ItemDescriptor[] getDQJledRowAt(int rowIndex) {
        return m_idDQJled.get(rowIndex);
    }

    /**
     * Getter for Data Queues To Journal Journaled files (DQ) row data. This method will return the number of RowDescriptor
     * data elements.
     * 
     * @return DQJled RowDescriptor count.
     */
    public int getDQJledRowCount() {
        return m_idDQJled.size();
    }

    /** {@inheritDoc} */
    public int getDQJledRowStatus() {
        // RowDescriptor row status is not used at this time
        return 3;
    }

    /**
     * Getter for RowDescriptor structure definition. The RowDescriptor structure definition is used to define the
     * elements
     * of a RowDescriptor. The ColumnDescriptors provides the label, visibility
     * and action information.
     * 
     * @return DQJled row structure definition.
     */
    public ColumnDescriptor[] getDQJledRowStructure() {
        return m_cdDQJledStructure;
    }

    /**
     * Setter for IFS To Journal Journaled files (IFS) selection index array. This method will update IFSJledSelection data.
     * Array contains the indices of rows in the IFS To Journal Journaled files (IFS) RowDescriptor are selected for the
     * current user action.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setIFSJledSelection(int[] iaIFSJledSelection) throws IllegalUserDataException {
        m_iIFSJledSelection = iaIFSJledSelection;
    }

    /**
     * Getter for IFS To Journal Journaled files (IFS) selection index array. This method will return IFSJledSelection
     * data.
     * Array contains the indices of rows in the IFS To Journal Journaled files (IFS) RowDescriptor are selected for
     * the
     * current user action.
     * 
     * @return IFSJled selection indices.
     */
    public int[] getIFSJledSelection() {
        return m_iIFSJledSelection;
    }

    public void setIFSJledSortCriteria(ColumnSortDescriptor[] csdIFSJled) {
        m_csdIFSJled = csdIFSJled;
    }

    public ColumnSortDescriptor[] getIFSJledSortCriteria() {
        return m_csdIFSJled;
    }

    /**
     * Setter for IFS To Journal Journaled files (IFS) row data. This method will update the RowDescriptor at the specified index.
     * The ItemDescriptors provide detailed RowDescriptor data for for each page field in the
     * RowDescriptor.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setIFSJledRowAt(int rowIndex, ItemDescriptor[] idaIFSJled) throws IllegalUserDataException {
        m_idIFSJled.set(rowIndex, idaIFSJled);
    }

    /**
     * Getter for IFS To Journal Journaled files (IFS) row data. This method will return the RowDescriptor data at the
     * specified index. The ItemDescriptors provide detailed RowDescriptor data for each page field in the
     * RowDescriptor.
     * 
     * @return IFSJled RowDescriptor data.
     */
    public ItemDescriptor[] getIFSJledRowAt(int rowIndex) {
        return m_idIFSJled.get(rowIndex);
    }

    /**
     * Getter for IFS To Journal Journaled files (IFS) row data. This method will return the number of RowDescriptor
     * data elements.
     * 
     * @return IFSJled RowDescriptor count.
     */
    public int getIFSJledRowCount() {
        return m_idIFSJled.size();
    }

    /** {@inheritDoc} */
    public int getIFSJledRowStatus() {
        // RowDescriptor row status is not used at this time
        return 3;
    }

    /**
     * Getter for RowDescriptor structure definition. The RowDescriptor structure definition is used to define the
     * elements
     * of a RowDescriptor. The ColumnDescriptors provides the label, visibility
     * and action information.
     * 
     * @return IFSJled row structure definition.
     */
    public ColumnDescriptor[] getIFSJledRowStructure() {
        return m_cdIFSJledStructure;
    }

    /**
     * Setter for Libraries To Journal Journaled files (L) selection index array. This method will update LJledSelection data.
     * Array contains the indices of rows in the Libraries To Journal Journaled files (L) RowDescriptor are selected for
     * the
     * current user action.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setLJledSelection(int[] iaLJledSelection) throws IllegalUserDataException {
        m_iLJledSelection = iaLJledSelection;
    }

    /**
     * Getter for Libraries To Journal Journaled files (L) selection index array. This method will return LJledSelection
     * data.
     * Array contains the indices of rows in the Libraries To Journal Journaled files (L) RowDescriptor are selected
     * for
     * the current user action.
     * 
     * @return LJled selection indices.
     */
    public int[] getLJledSelection() {
        return m_iLJledSelection;
    }

    public void setLJledSortCriteria(ColumnSortDescriptor[] csdLJled) {
        m_csdLJled = csdLJled;
    }

    public ColumnSortDescriptor[] getLJledSortCriteria() {
        return m_csdLJled;
    }

    /**
     * Setter for Libraries To Journal Journaled files (L) row data. This method will update the RowDescriptor at the specified index.
     * The ItemDescriptors provide detailed RowDescriptor data for for each page field in the
     * RowDescriptor.
     * 
     * @throws IllegalUserDataException If there was a validation error.
     */
    public void setLJledRowAt(int rowIndex, ItemDescriptor[] idaLJled) throws IllegalUserDataException {
        m_idLJled.set(rowIndex, idaLJled);
    }

    /**
     * Getter for Libraries To Journal Journaled files (L) row data. This method will return the RowDescriptor data at the
     * specified index. The ItemDescriptors provide detailed RowDescriptor data for each page field in the
     * RowDescriptor.
     * 
     * @return LJled RowDescriptor data.
     */
    public ItemDescriptor[] getLJledRowAt(int rowIndex) {
        return m_idLJled.get(rowIndex);
    }

    /**
     * Getter for Libraries To Journal Journaled files (L) row data. This method will return the number of RowDescriptor
     * data elements.
     * 
     * @return LJled RowDescriptor count.
     */
    public int getLJledRowCount() {
        return m_idLJled.size();
    }

    /** {@inheritDoc} */
    public int getLJledRowStatus() {
        // RowDescriptor row status is not used at this time
        return 3;
    }

    /**
     * Getter for RowDescriptor structure definition. The RowDescriptor structure definition is used to define the
     * elements
     * of a RowDescriptor. The ColumnDescriptors provides the label, visibility
     * and action information.
     * 
     * @return LJled row structure definition.
     */
    public ColumnDescriptor[] getLJledRowStructure() {
        return m_cdLJledStructure;
    }

    /**
     * Getter to retrieve an action list for Libraries To Journal Journaled files (L) action list. This method will return
     * an ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions
     * the
     * user can
     * invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the list
     * the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     * 
     * @return LJled action list.
     */
    public ActionDescriptor[] getJournaledLList() {
        return m_adJournaledL;
    }

    /**
     * Setter to update an action list for Libraries To Journal Journaled files (L) action list. This method will update
     * the
     * ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions the
     * user
     * can invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the
     * list the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     */
    public void setJournaledLList(ActionDescriptor[] aDescriptors) {
        m_adJournaledL = aDescriptors;
    }

    /**
     * Getter to retrieve an action list for Data Queues To Journal Journaled files (DQ) action list. This method will return
     * an ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions
     * the
     * user can
     * invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the list
     * the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     * 
     * @return DQJled action list.
     */
    public ActionDescriptor[] getJournaledDQList() {
        return m_adJournaledDQ;
    }

    /**
     * Setter to update an action list for Data Queues To Journal Journaled files (DQ) action list. This method will update
     * the
     * ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions the
     * user
     * can invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the
     * list the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     */
    public void setJournaledDQList(ActionDescriptor[] aDescriptors) {
        m_adJournaledDQ = aDescriptors;
    }

    /**
     * Getter to retrieve an action list for IFS To Journal Journaled files (IFS) action list. This method will return
     * an ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions
     * the
     * user can
     * invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the list
     * the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     * 
     * @return IFSJled action list.
     */
    public ActionDescriptor[] getJournaledIFSList() {
        return m_adJournaledIFS;
    }

    /**
     * Setter to update an action list for IFS To Journal Journaled files (IFS) action list. This method will update
     * the
     * ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions the
     * user
     * can invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the
     * list
     * the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     */
    public void setJournaledIFSList(ActionDescriptor[] aDescriptors) {
        m_adJournaledIFS = aDescriptors;
    }

    /**
     * Getter to retrieve an action list for Data Areas To Journal Journaled files (DA) action list. This method will return
     * an ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions
     * the
     * user can
     * invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the list
     * the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     * 
     * @return DAJled action list.
     */
    public ActionDescriptor[] getJournaledDAList() {
        return m_adJournaledDA;
    }

    /**
     * Setter to update an action list for Data Areas To Journal Journaled files (DA) action list. This method will update
     * the
     * ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions the
     * user
     * can invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the
     * list
     * the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     */
    public void setJournaledDAList(ActionDescriptor[] aDescriptors) {
        m_adJournaledDA = aDescriptors;
    }

    /**
     * Getter to retrieve an action list for Files To Journal Journaled files (LOG) action list. This method will return
     * an ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions
     * the
     * user can
     * invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the list
     * the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     * 
     * @return LOG action list.
     */
    public ActionDescriptor[] getJournaledLOGList() {
        return m_adJournaledLOG;
    }

    /**
     * Setter to update an action list for Files To Journal Journaled files (LOG) action list. This method will update
     * the
     * ActionDescriptor List. InfoPops panels can specify an Action list.The Action list defines the various actions the
     * user
     * can invoke on the panel.The returned ActionList contains a list of ActionDescriptors for each action.Using the
     * list
     * the
     * developer can add, delete, update or reorder the various actions to be displayed on the InfoPops panel.
     */
    public void setJournaledLOGList(ActionDescriptor[] aDescriptors) {
        m_adJournaledLOG = aDescriptors;
    }

    @Override
    public Capabilities getCapabilities() {
        // null means no extra capabilities are declared.
        return null;
    }

    @Override
    public void verifyChanges() throws IllegalUserDataException {

    }

    /**
     * Nothing to save. Changes happen at once through the commands in endOBJ.
     */
    public void save() {

    }

    /**
     * Rebuilds all tables from the list of objects journaled to the journal and clears the selections.
     */
    public void load() {

        // Each old list is emptied and then replaced by a new one, so every reload starts from
        // zero rows.
        if (m_idPFJled != null) {
            m_idPFJled.clear();
        }
        m_idPFJled = new ArrayList<ItemDescriptor[]>();

        if (m_idFJled != null) {
            m_idFJled.clear();
        }
        m_idFJled = new ArrayList<ItemDescriptor[]>();

        if (m_idDAJled != null) {
            m_idDAJled.clear();
        }
        m_idDAJled = new ArrayList<ItemDescriptor[]>();

        if (m_idDQJled != null) {
            m_idDQJled.clear();
        }
        m_idDQJled = new ArrayList<ItemDescriptor[]>();

        if (m_idIFSJled != null) {
            m_idIFSJled.clear();
        }
        m_idIFSJled = new ArrayList<ItemDescriptor[]>();

        if (m_idLJled != null) {
            m_idLJled.clear();
        }
        m_idLJled = new ArrayList<ItemDescriptor[]>();

        // Single-element index array used by the PCML getters. Element 0 selects the entry being
        // read.
        int[] iRow = new int[1];

        ProgramCallDocument res = JournalUtils.callingjrnjo(m_as400, m_schema, m_journal);

        try {
            // The entry count is the sum of the five per-type totals (files, data areas, data
            // queues, IFS objects, libraries). For example, 3 + 1 + 0 + 2 + 1 gives 7 entries,
            // read as indices 0 to 6.
            int NoOfROW = res.getIntValue("qjorjijo.receiver.tnojf", iRow) + res.getIntValue("qjorjijo.receiver.tnojda", iRow)
                    + res.getIntValue("qjorjijo.receiver.tnojdq", iRow) + res.getIntValue("qjorjijo.receiver.tnojifs", iRow)
                    + res.getIntValue("qjorjijo.receiver.tnojl", iRow);
            // Get rows
            for (int row = 0; row < NoOfROW; row++) {

                // Bumped per row while loading, but cleared to 0 at the end of load.
                m_rowCounter++;
                iRow[0] = row;

                // The object type picks the table. Types other than the five handled here are
                // skipped, but they still use up an index.
                if (((String) res.getValue("qjorjijo.receiver.jo.objt", iRow)).equals("*FILE")) {
                    ItemDescriptor[] rows = new ItemDescriptor[2];
                    // Item ids carry the overall entry index rather than the index within the
                    // table, so ids stay unique across all tables.
                    rows[0] = new ItemDescriptor("file" + row, (String) res.getValue("qjorjijo.receiver.jo.objn", iRow));
                    rows[1] = new ItemDescriptor("lib" + row, (String) res.getValue("qjorjijo.receiver.jo.objln", iRow));
                    // A file type of "0" goes to the physical file table with end and properties
                    // actions. Any other value goes to the logical file table with properties
                    // only.
                    if (((String) res.getValue("qjorjijo.receiver.jo.ft", iRow)).equals("0")) {
                        m_idPFJled.add(rows);
                        setAction(MENU_ACTION_END_JOURNALING | MENU_ACTION_JOURNALING_PROPERTIES, "FilesToJoPhy.PFJled", row, rows);
                    } else {
                        m_idFJled.add(rows);
                        setAction(MENU_ACTION_JOURNALING_PROPERTIES, "FilesToJoLog.FJled", row, rows);
                    }

                } else if (((String) res.getValue("qjorjijo.receiver.jo.objt", iRow)).equals("*DTAARA")) {
                    ItemDescriptor[] rows = new ItemDescriptor[2];
                    rows[0] = new ItemDescriptor("daname" + row, (String) res.getValue("qjorjijo.receiver.jo.objn", iRow));
                    rows[1] = new ItemDescriptor("libname" + row, (String) res.getValue("qjorjijo.receiver.jo.objln", iRow));
                    setAction(MENU_ACTION_END_JOURNALING | MENU_ACTION_JOURNALING_PROPERTIES, "DataAreasToJo.DAJled", row, rows);
                    m_idDAJled.add(rows);
                } else if (((String) res.getValue("qjorjijo.receiver.jo.objt", iRow)).equals("*DTAQ")) {
                    ItemDescriptor[] rows = new ItemDescriptor[2];
                    rows[0] = new ItemDescriptor("dqname" + row, (String) res.getValue("qjorjijo.receiver.jo.objn", iRow));
                    rows[1] = new ItemDescriptor("libname" + row, (String) res.getValue("qjorjijo.receiver.jo.objln", iRow));
                    setAction(MENU_ACTION_END_JOURNALING | MENU_ACTION_JOURNALING_PROPERTIES, "DataQueueToJo.DQJled", row, rows);
                    m_idDQJled.add(rows);
                } else if (((String) res.getValue("qjorjijo.receiver.jo.objt", iRow)).equals("*IFS")) {
                    // IFS rows have a single column holding the path resolved from the file id. If
                    // resolving fails, the path is "".
                    ItemDescriptor[] rows = new ItemDescriptor[1];
                    rows[0] = new ItemDescriptor("dqname" + row, getPathfromFID(res.getValue("qjorjijo.receiver.jo.objfi", iRow)));
                    setAction(MENU_ACTION_END_JOURNALING | MENU_ACTION_JOURNALING_PROPERTIES, "IFSToJo.IFSJled", row, rows);
                    m_idIFSJled.add(rows);
                } else if (((String) res.getValue("qjorjijo.receiver.jo.objt", iRow)).equals("*LIB")) {
                    // Library rows have a single column holding the object name.
                    ItemDescriptor[] rows = new ItemDescriptor[1];
                    rows[0] = new ItemDescriptor("libname" + row, (String) res.getValue("qjorjijo.receiver.jo.objn", iRow));
                    setAction(MENU_ACTION_END_JOURNALING | MENU_ACTION_JOURNALING_PROPERTIES, "LibrariesToJo.LJled", row, rows);
                    m_idLJled.add(rows);
                }
            }

        } catch (PcmlException e1) {
            JournalUtils.logException("PcmlException", e1);
        }

        // One shared empty array clears all six selections. Later setters replace it rather than
        // write into it.
        int[] select = new int[0];
        m_iPFJledSelection = select;
        m_iFJledSelection = select;
        m_iDAJledSelection = select;
        m_iDQJledSelection = select;
        m_iIFSJledSelection = select;
        m_iLJledSelection = select;

        // reset row counter
        m_rowCounter = 0;
    }

    /**
     * Resolves an IFS file id to its path by calling Qp0lGetPathFromFileID in QP0LLIB2. FID must
     * be a byte[], or the cast fails and the error is logged. Returns "" on any failure; on a
     * failed call the server messages are logged.
     */
    public String getPathfromFID(Object FID) {
        String path = "";
        try {
            ProgramParameter[] parmList = new ProgramParameter[3];
            // The first parameter is a 1024-byte output buffer passed by reference. The procedure
            // writes the path there.
            parmList[0] = new ProgramParameter(1024);
            parmList[0].setParameterType(ProgramParameter.PASS_BY_REFERENCE); // Return
                                                                              // pointer

            parmList[1] = new ProgramParameter((new AS400Bin4()).toBytes(new Integer(1024))); // Length

            parmList[2] = new ProgramParameter((byte[]) FID); // FID
            parmList[2].setParameterType(ProgramParameter.PASS_BY_REFERENCE);

            // Call ServiceProgramCall
            ServiceProgramCall spc = new ServiceProgramCall(m_as400);

            spc.setProgram("/QSYS.LIB/QP0LLIB2.SRVPGM", parmList);
            spc.setProcedureName("Qp0lGetPathFromFileID");
            spc.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);

            // Run service program
            if (!spc.run()) {
                // If failure occurs, log all messages.
                AS400Message[] messageList = spc.getMessageList();

                for (AS400Message message : messageList) {
                    AcsLogUtil.logInfo(message.getText());
                }
            } else {
                byte[] rtnPtr = parmList[0].getOutputData();
                // The path bytes are converted using the server job's CCSID, and trim drops the
                // unused tail of the fixed 1024-byte buffer.
                CharConverter cnv = new CharConverter(spc.getServerJob().getCodedCharacterSetID());
                path = cnv.byteArrayToString(rtnPtr).trim();
            }
        } catch (UnsupportedEncodingException e) {
            JournalUtils.logException("unsupported encoding", e);
        } catch (PropertyVetoException e) {
            JournalUtils.logException("PropertyVetoException", e);
        } catch (AS400SecurityException e) {
            JournalUtils.logException("as400 sec exception", e);
        } catch (ErrorCompletingRequestException e) {
            JournalUtils.logException("error competing request exception", e);
        } catch (InterruptedException e) {
            JournalUtils.logException("InterruptedException", e);
        } catch (IOException e) {
            JournalUtils.logException("IOException", e);
        } catch (ObjectDoesNotExistException e) {
            JournalUtils.logException("ObjectDoesNotExistException", e);
        } catch (Exception e) {
            JournalUtils.logException("Exception", e);
        }

        return path;
    }

    /**
     * Gives every cell in a row its own action with end and/or properties subactions, following
     * the flag bits. Ids are prefix + row + "_" + column + "_" + element name, for example
     * "properties4_1_FilesToJoLog.FJled". An empty or null row is left unchanged.
     */
    public void setAction(int flags, String name, int currentRow, ItemDescriptor[] rows) {

        if (rows == null || rows.length == 0)
            return;

        // Evaluate each row for a menu
        for (int index = 0; index < rows.length; index++) {

            List<ActionDescriptor> list = new ArrayList<ActionDescriptor>();

            String num = currentRow + "_" + index + "_";

            if ((flags & MENU_ACTION_END_JOURNALING) > 0) {
                list.add(new ActionDescriptor("end" + (num) + name, JournalUtils.mri("END_JOURNALING"), null, this)); //$NON-NLS-1$
            }

            if ((flags & MENU_ACTION_JOURNALING_PROPERTIES) > 0) {
                list.add(new ActionDescriptor("properties" + (num) + name, JournalUtils.mri("JOURNALING_PROPERTIES"), null, this)); //$NON-NLS-1$
            }

            // With no flag bits set, no action is attached to the cell.
            if (list.size() > 0) {

                ActionDescriptor[] rm = new ActionDescriptor[list.size()];
                list.toArray(rm);

                ActionDescriptor ad = new ActionDescriptor();
                ad.setSubactions(rm);
                rows[index].setAction(ad);
            }
        }
    }
}
