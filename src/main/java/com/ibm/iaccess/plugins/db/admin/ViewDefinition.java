/*
 * Backs the dialog that defines a new SQL view or shows and alters an existing one, keeping a
 * working View object in step with the panel fields. A constructor sets the view's state to CREATE
 * or EXISTING. show() then loads existing data, builds the panel from this bean and a column grid
 * bean, sets control states and opens it. The getters and setters move field values between the
 * panel and both the bean fields and the View. COMPLETE verifies the input and runs the view's
 * script. Preview Results runs the query on a separate environment that cleanUp closes.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.ColumnGridBean;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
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
import java.util.Properties;
import java.util.Vector;

@Copyright(value = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class ViewDefinition extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener {

    // ------ UTM dialog and control ids ------------------
    private final static String DIALOG_NAME = "DBF_View_Definition_Main";

    // view details fields
    private final static String DETAILS_TAB = "VIEW_DETAILS";
    /**
     * Element ids are the tab id plus a dotted suffix, e.g. "VIEW_DETAILS.VIEW_NAME", so they must
     * match how the panel definition nests its elements.
     */
    private final static String VIEW_NAME = DETAILS_TAB + ".VIEW_NAME";
    private final static String SCHEMA_NAME = DETAILS_TAB + ".VIEW_SCHEMA_NAME";
    private final static String SYSTEM_VIEW_NAME = DETAILS_TAB + ".SYSTEM_VIEW_NAME";
    private final static String RECORD_FORMAT_NAME = DETAILS_TAB + ".RECORD_FORMAT_NAME";

    // columns tab
    private final static String COLUMNS_TAB = "VIEW_COLUMNS";
    /**
     * The grid whose selection drives the Definition button; it is stored before its selection is
     * read.
     */
    private final static String COLUMN_GRID = COLUMNS_TAB +".COLUMN_GRID.COLUMN_DEFINITION_GRID";
    private final static String COLUMN_GRID_BUTTONS = COLUMNS_TAB + ".COLUMN_BUTTONS";
    /**
     * All column buttons share the COLUMN_BUTTONS prefix; for an existing view every one except
     * the Definition button is hidden.
     */
    private final static String COLUMN_DEFINITION_BTN = COLUMN_GRID_BUTTONS + ".DEFINITION_BTN";
    private final static String ADD_COLUMN_BTN = COLUMN_GRID_BUTTONS+".ADD_BTN";
    private final static String REMOVE_COLUMN_BTN = COLUMN_GRID_BUTTONS+".REMOVE_BTN";
    private final static String MOVE_UP_COLUMN_BTN = COLUMN_GRID_BUTTONS+".MOVE_UP_BTN";
    private final static String MOVE_DOWN_COLUMN_BTN = COLUMN_GRID_BUTTONS+".MOVE_DOWN_BTN";
    private final static String BROWSE_COLUMN_BTN = COLUMN_GRID_BUTTONS + ".BROWSE_BTN";

    /**
     * The query page; its statement button group is hidden as a whole when the view already
     * exists.
     */
    private final static String QUERY_TAB = "QUERY_TEXT_PAGE";
    private final static String QUERY_TEXT_BUTTONS = QUERY_TAB+".STMT_ACTION_BTN_GRP";
    private final static String QUERY_TEXT = QUERY_TAB+".QUERY_TEXT";
    private final static String SQL_ASSIST_BTN = QUERY_TAB+".SQL_ASSIST_BTN";
    private final static String CHECK_SYNTAX_BTN = QUERY_TAB+".CHECK_SYNTAX_BTN";
    private final static String PREVIEW_RESULTS_BTN = QUERY_TAB+".PREVIEW_RESULTS_BTN";

    /**
     * These two ids have no tab prefix; the help button is always hidden, and the Show SQL button
     * is enabled by userChangedSomething.
     */
    private final static String SHOW_SQL_BTN = "SHOW_SQL_BTN";
    protected final static String HELP_BTN = "HELP_BTN";

    /**
     * Created on first use by previewViewResults so preview queries do not run on m_env; closed by
     * cleanUp after COMPLETE or CANCEL.
     */
    private DBEnvironment m_previewViewEnv = null;

    //----   class fields ------------------------------
    private UserTaskManager m_utmOfInvoker = null; // parent utm
    /**
     * Working copy of the view; for an existing view it is a clone, so setter changes do not reach
     * the caller's object. Set to null on CANCEL.
     */
    private View m_view = null;
    /**
     * Created in show and handed to the panel next to this bean; it holds the column list and the
     * selected rows.
     */
    private ColumnGridBean m_columnGrid = null;

    // View Details fields
    private SQLIdentifier m_name = null;
    /**
     * For a new view this starts as a SystemGeneratedIdentifier, and verifyChanges checks that
     * type to tell a typed system name from the default.
     */
    private SystemIdentifier m_systemName = null;
    private SQLIdentifier m_schemaName = null;
    /**
     * Value lists behind the dropdowns; load builds each of them differently for new and existing
     * views.
     */
    private ValueDescriptor[] m_vdSchema;
    private ValueDescriptor[] m_vdSystemViewName;
    private ValueDescriptor[] m_vdCheckOption;
    /**
     * Holds a one-letter code (N, Y or C) after setCheckOption, but for an existing view load sets
     * it to the display text from getDisplayCheckOption.
     */
    private String m_sCheckOption;

    /**
     * Record format value list and identifier; the field is shown only when creating on a new
     * enough system.
     */
    private ValueDescriptor[] m_vdRecordFormatName;
    private SystemIdentifier m_recordFormatName;

    // Query Text
    private String m_sQueryText;
    
    // Text
    private String m_sText;

    //----   Constructor ------------------------------

    /**
     * CONSTRUCTOR to create a new view
     * @param envOfView required
     * @param utmOfInvoker the invoking UTM, used to report errors
     * @param schemaOfView schema of the view, may be null
     */
    public ViewDefinition(DBEnvironment envOfView, UserTaskManager utmOfInvoker, Schema schemaOfView) {
        // A null schema creates the view with no schema, and load then picks the environment's
        // default schema or the first schema in the list.
        m_env = envOfView;
        m_utmOfInvoker = utmOfInvoker;
        if (schemaOfView == null)
            m_view = DbObjectFactory.createView(null, null, null, null);
        else
        	m_view = DbObjectFactory.createView(null,schemaOfView.getName(),null, schemaOfView.getSystemName());
        // CREATE state selects the creation path in initializeControls, load, verifyChanges and
        // the COMPLETE handler.
        m_view.setState(DbObject.State.CREATE);
    }

    /**
     * CONSTRUCTOR to edit an existing view
     * @param envOfView required
     * @param utmOfInvoker the invoking UTM, used to report errors
     * @param viewForDefinition required - view object for the view
     */
    public ViewDefinition(DBEnvironment envOfView, UserTaskManager utmOfInvoker, View viewForDefinition) {
        m_env = envOfView;
        m_utmOfInvoker = utmOfInvoker;
        // EXISTING state makes the dialog read-only at first; userChangedSomething moves it to
        // ALTER.
        m_view = (View)viewForDefinition.clone();
        m_view.setState(DbObject.State.EXISTING);
    }

    //----   Class methods -------------------------------------


    public void show() {
        // Order matters: data is retrieved before the grid reads the column list, and the data
        // beans are initialized before initializeControls changes element states; invoke opens the
        // dialog last.
        try {
            if (m_view.getState() == DbObject.State.EXISTING) {
                m_view.retrieveData(m_env);
                // Called right after retrieveData, so the snapshot it takes reflects the retrieved
                // definition.
                m_view.saveOriginalAsClone();
            }
            m_columnGrid = new ColumnGridBean(m_env);

            m_columnGrid.setColumnList(m_view.getColumnList(m_env));

            Properties props = new Properties();
            if (m_view.getState() == DbObject.State.EXISTING) {
                // Only an existing view gets the "AJAX:TRUE;" override on the columns page grid;
                // for a new view the columns tab is hidden anyway.
                props.put("@DBF_View_Definition_Columns_Page.COLUMN_GRID", "AJAX:TRUE;");
            }
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI",
                                          props,
                                          DIALOG_NAME,
                                          new DataBean[] {this, m_columnGrid},
                                          null, null,
                                          this.getClass().getClassLoader());

            // A new view's title names only the system and database; an existing view's title adds
            // its qualified display name.
            String sTitle = (m_view.getState() == DbObject.State.CREATE) ?
                MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_VIEW"), m_env.getSystemAndDBForPanelTitle()) :
                MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"), m_view.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle());

            m_utm.setCaptionText(DIALOG_NAME, sTitle);
            m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/view16.gif");
            // The grid bean gets the panel manager before initializeDataBeans runs.
            m_columnGrid.setUTM(m_utm);
            m_utm.initializeDataBeans();
            initializeControls();
            m_utm.invoke();
        }
        catch (Exception e) {
            // Any failure while building or opening the dialog is reported on the invoking panel
            // when one was given, otherwise through a message with no parent.
            if (m_utmOfInvoker != null) {
                new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
            }
            else {
                AcsMsgUtil.msg(null, e);
            }
        }
    }

    /**
     * Set control states.
     */
    private void initializeControls() {

        // When creating, the columns tab is hidden, the query text is editable and SQL Assist is
        // hidden; otherwise names and query become read-only and only the Definition column button
        // stays.
        if (m_view.getState() == DbObject.State.CREATE) {
            m_utm.setShown(COLUMNS_TAB, false);
            m_utm.setReadOnly(QUERY_TEXT, false);
            m_utm.setShown(SQL_ASSIST_BTN, false);
        }
        else {
            m_utm.setReadOnly(VIEW_NAME, true);
            m_utm.setReadOnly(SCHEMA_NAME, true);
            m_utm.setReadOnly(SYSTEM_VIEW_NAME, true);
            m_utm.setReadOnly(QUERY_TEXT, true);

            m_utm.setShown(ADD_COLUMN_BTN, false);
            m_utm.setShown(REMOVE_COLUMN_BTN, false);
            m_utm.setShown(MOVE_UP_COLUMN_BTN, false);
            m_utm.setShown(MOVE_DOWN_COLUMN_BTN, false);
            m_utm.setShown(BROWSE_COLUMN_BTN, false);

            m_utm.setShown(QUERY_TEXT_BUTTONS, false);

            // listener to keep the Definition button in step with the grid selection
            m_utm.addTaskSelectionListener(this, COLUMN_GRID);
            }

        // Record format name is only shown on V6R1 systems and above, when creating a view
        boolean showOption = m_env.atVRMOrHigher(Constants.V6R1M0);
        // Shown only when the environment is at Constants.V6R1M0 or higher and the view is being
        // created.
        m_utm.setShown(RECORD_FORMAT_NAME, showOption && (m_view.getState() == DbObject.State.CREATE));
        
        // This bean listens for button actions, cancel and commit on the dialog.
        m_utm.addTaskActionListener(this);
        m_utm.addCancelListener(this);
        m_utm.addCommitListener(this);
        m_utm.setShown(HELP_BTN, false);
    }

    /**
     * Action events for buttons clicked.
     * @param e the action event
     */
    public void actionPerformed(TaskActionEvent e) {
        try {
            String sActionCmd = e.getActionCommand();

            // An EXISTING view returns at once so the dialog just closes; once
            // userChangedSomething has set ALTER, COMPLETE goes on and runs the change script.
            if (sActionCmd.equals("COMPLETE")) {

                if (m_view.getState() == DbObject.State.EXISTING) return; // Simply close the dialog for READONLY

                if (m_view.getState() == DbObject.State.CREATE) {
                    // Only when creating: the name and record format elements are stored first,
                    // then every element, so the setters update m_view before verification.
                    m_utm.storeElement(VIEW_NAME);
                    m_utm.storeElement(SYSTEM_VIEW_NAME);
                    m_utm.storeElement(RECORD_FORMAT_NAME);
                    m_utm.storeAllElements();
                }
                
                // finalVerification has already shown its message; the exception keeps the dialog
                // open.
                if (!finalVerification()) throw new IllegalUserDataException();

                Script script = m_view.getScript(m_env);
                boolean succ = script.execute(false);

                if (!succ) {
                	// On failure only the first logged exception's message is shown.
                	Vector v = script.getExceptionLog();
                	if (v != null && v.size() > 0) {
                		new AuimlTaskMessage(((Exception)v.get(0)).getMessage(), m_env, m_utm).display();
                	}
                    throw new IllegalUserDataException(); // return w/out shutting down so the dialog is still up
                }

                String message = MessageFormat.format(Utils.mri(m_view.getState() == DbObject.State.CREATE ?
                    "OBJECT_CREATED" : "OBJECT_CHANGED"),
                    m_view.getQualifiedDisplayName(m_env));

                // The parent is told "created" or "changed" according to the state, and the
                // preview environment is then closed.
                refreshParent(m_utmOfInvoker, message);

                cleanUp();
            }
            else if (sActionCmd.equals("CANCEL")) {
                // Dropping the working copy discards every change made in the dialog.
                m_view = null;

                cleanUp();
            }
            else if (sActionCmd.equals(SHOW_SQL_BTN)) {

                // Same store and verification steps as COMPLETE, but any failure simply returns,
                // leaving the dialog unchanged.
                try {
                    if (m_view.getState() == DbObject.State.CREATE) {
                        m_utm.storeElement(VIEW_NAME);
                        m_utm.storeElement(SYSTEM_VIEW_NAME);
                        m_utm.storeElement(RECORD_FORMAT_NAME);
                        m_utm.storeAllElements();
                    }

                    if (!finalVerification()) return;
                }
                catch (Exception ex) {
                    return;
                }

                // An unchanged existing view has no statement to show; otherwise the script is
                // shown, and the same message appears if show returns false.
                if (m_view.getState() == DbObject.State.EXISTING) {
                    new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null,
                        0, m_env, m_utm).display();
                }
                else {
                    if (!m_view.getScript(m_env).show(getSwingContainer())) {
                        new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null,
                            0, m_env, m_utm).display();
                    }
                }
            }
            else if (sActionCmd.equals(COLUMN_DEFINITION_BTN)){

                showColumnDefinition();
            }
            else if (sActionCmd.equals(SQL_ASSIST_BTN)) {

                launchSQLAssistForView();
            }
            else if (sActionCmd.equals(CHECK_SYNTAX_BTN)){
                checkSyntax(true);
            }
            else if (sActionCmd.equals(PREVIEW_RESULTS_BTN)){
                previewViewResults();
            }
        }
        catch (Exception ex) {
            // Every failure, including the one thrown to keep the dialog up after COMPLETE, is
            // rethrown with the original message.
            throw new IllegalUserDataException(ex.getMessage());
        }
    }

    /**
     * @param e the selection event
     */
    public void selectionChanged(TaskSelectionEvent e) {
        //Listener to keep track of the selected row, to enable "Definition" button.

        if (e.getElementName().equals(COLUMN_GRID)) {
            // Storing the grid first updates its selected rows; the button is enabled only for
            // exactly one row, so zero or several rows disable it.
            m_utm.storeElement(COLUMN_GRID);
            // We do need the grid to know which rows are selected (this is stored in the columnGrid object).
            boolean haveOneSelection = m_columnGrid.getColumnListSelection().length == 1;
            m_utm.setEnabled(COLUMN_DEFINITION_BTN, haveOneSelection);
        }
    }

    /**
     * Verification of final input (similar to verifyChanges)
     * Displays an exception message dialog if any errors occur.
     * @return TRUE if no errors are found.
     */
    private boolean finalVerification() throws IllegalUserDataException {
        try {
            
            // The panel text is stored first; text that trims to empty, e.g. "   ", selects the
            // query tab and shows INVALID_STATEMENT_TEXT. The method returns false instead of
            // throwing.
            m_utm.storeElement(QUERY_TEXT);
            if (getQueryText().trim().length() <= 0) {
            	m_utm.setSelected(QUERY_TAB,true);
                throw new Exception(Utils.mri("INVALID_STATEMENT_TEXT"));
            }
            return true;
        }
        catch (Exception ex) {
            new AuimlTaskMessage(ex, m_env, m_utm).display();

            return false;
        }
    }

    public void taskCompleted(TaskNotifyCompleteEvent e) {
        try {
            // Stores the element named by the event so its setter runs with the new value.
            m_utm.storeElement(e.getElementName());
        }
        catch (Exception ex) {
        	throw new IllegalUserDataException(ex.getMessage());
        }
    }

    /**
     * Clean-up code when completing the dialog.
     */
    private void cleanUp() {
        // Nothing to close if Preview Results was never used.
        if (m_previewViewEnv != null) {
            m_previewViewEnv.close();
        }
    }
    
    /**
     * This is called any time the user changes something.
     */
    public void userChangedSomething() {
        try {
            // The first change turns EXISTING into ALTER, so COMPLETE runs the script instead of
            // just closing; in this class setText calls it.
            if (m_view.getState() == DbObject.State.EXISTING) {
                m_view.setState(DbObject.State.ALTER);
            }

            // Enable the SQL Stmt button
            m_utm.setEnabled(SHOW_SQL_BTN, true);
        }
        catch (Exception e) {
            Utils.logException("DBF_ViewDefinition.userChangedSomething", e);
        }
    }

    /**
     * Show the Column Definition dialog for editing column data.
     */
    private void showColumnDefinition() {
        try {
            // Uses the first selected row, which is the only one since the button needs exactly
            // one selection; with no selection the index fails and the exception is logged.
            m_utm.storeElement(COLUMN_GRID);

            int selectedColumnRows[] = m_columnGrid.getColumnListSelection();

            //Display the dialog
            ColumnDefinition cd = new ColumnDefinition(m_env, m_utm, null, getSchemaObject(), null,
                                                       m_columnGrid.getColumnForRowAt(selectedColumnRows[0]),
                                                       5);

            cd.show();
        }
        catch (Exception ex) {
            Utils.logException("DBF_ViewDefinition.showColumnDefinition", ex);
        }

    }

    /**
     * Check the view SQL stmt for syntax errors.
     * @param showSuccessMsg whether to show a message when the check succeeds
     * @return true if no errors
     */
    private boolean checkSyntax(boolean showSuccessMsg) {
        // The text must pass finalVerification before prepareStatement on m_env's connection
        // checks its syntax; a syntax error surfaces as an exception shown as a message and yields
        // false.
        if (!finalVerification()) return false;

        try {
            m_env.getConnection().prepareStatement(getQueryText());
            if (showSuccessMsg) {
                new AuimlTaskMessage(Utils.mri("SYNTAX_CHECK_SUCCESSFUL"), 2,
                                     0, m_env, m_utm).display();
            }
        }
        catch (Exception ex) {
            new AuimlTaskMessage(ex, m_env, m_utm).display();
            return false;
        }
        return true;
    }

    /**
     * Preview the results of the view
     */
    private void previewViewResults() {
        // Syntax is checked silently first, so a bad query stops here with only the error shown.
        if (!checkSyntax(false)) return;

        // Get private env
        if (m_previewViewEnv == null) {
            try {
                // The private environment is made once and reused by later previews; if it cannot
                // be made, the failure is logged, shown, and nothing is previewed.
                m_previewViewEnv = DBEnvironment.newInstance(m_env, getSwingContainer());
            }
            catch (Exception e) {
                AcsLogUtil.logFine(this.getClass().getCanonicalName() + ": Unable to obtain private DBEnvironment");
                new AuimlTaskMessage(e, m_env, m_utm).display();
                return;
            }
        }

        // The query text is read from the view through the preview environment, not through m_env.
        DataActions.resultSetViewer(m_view.getQueryText(m_previewViewEnv), Utils.mri("QUERY_RESULTS"), m_previewViewEnv,
               null,
               null,
               null);
    }

    private void launchSQLAssistForView() {
        try {
            // Only stores the query text into the view; a storing error is ignored.
            m_utm.storeElement(QUERY_TEXT);
        }
        catch (IllegalUserDataException ex) {
        }
    }

    // ------ getter and setters for UI field support ------------------
    public String getName() {
        // An unset name shows as an empty string.
        return (m_name == null ? "" : m_name.toDisplay());
    }
    public void setName(String s) throws IllegalUserDataException {
        try {
            // User input is parsed into an identifier; a NameException becomes
            // IllegalUserDataException so the panel rejects the value, and refreshElement
            // redisplays the parsed name.
            m_name = NameFactory.createSQLIdentifier(s,NameOrigin.USER_INPUT.SQL_IDENTIFIER);
            m_view.setName(m_name);
            m_utm.refreshElement(VIEW_NAME);
        }
        catch (NameException e) {
            throw e.toIllegalUserDataException();
        }
    }

    public String getSchema() {
        return (m_schemaName == null ? "" : m_schemaName.toDisplay());
    }
    public void setSchema(String s) throws IllegalUserDataException {
        try {
            m_schemaName = NameFactory.createSQLIdentifier(s,NameOrigin.USER_INPUT.SQL_IDENTIFIER);
            // Besides the SQL name, the view takes the schema's system name and ASP from the
            // schema object found by getSchemaObject.
            m_view.setSchema(m_schemaName);
            Schema schemaObject = getSchemaObject();
            
            //To maintain the system name and asp info
            m_view.setSystemSchema(schemaObject.getSystemName());
            m_view.setAsp(schemaObject.getAsp());
            m_utm.refreshElement(SCHEMA_NAME);
        }
        catch (NameException e) {
        	throw e.toIllegalUserDataException();
        }
    }
    public ValueDescriptor[] getSchemaList() {
        return m_vdSchema;
    }

    public String getSystemViewName() {
        // An unset system name shows as the SYSTEM_GENERATED text.
        return (m_systemName == null ? Utils.mri("SYSTEM_GENERATED") : m_systemName.toDisplay());
    }
    public void setSystemViewName(String s) throws IllegalUserDataException {
        try {
            // Parsing errors are turned into panel input errors the same way as in setName.
            m_systemName = NameFactory.createSystemIdentifierOrSystemGenerated(s,NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
            m_view.setSystemName(m_systemName);
            m_utm.refreshElement(SYSTEM_VIEW_NAME);
        }
        catch (NameException e) {
            throw e.toIllegalUserDataException();
        }
    }
    public ValueDescriptor[] getSystemViewNameList() {
        return m_vdSystemViewName;
    }

    public String getCheckOption() {
        return m_sCheckOption;
    }

    public void setCheckOption(String s) throws IllegalUserDataException {
        // Maps a dropdown title to its code: NONE to N, LOCAL to Y, CASCADED to C. A title
        // matching none of them leaves the previous code, which is still passed to the view.
        if (s.equals(Utils.mri("NONE"))) {
            m_sCheckOption ="N";
        } else if (s.equals(Utils.mri("LOCAL"))) {
            m_sCheckOption = "Y";
        } else if (s.equals(Utils.mri("CASCADED"))){
            m_sCheckOption = "C";
        }

        m_view.setCheckOption(m_sCheckOption);
    }
    public ValueDescriptor[] getCheckOptionList() {
        return m_vdCheckOption;
    }

    public String getText() {
        return m_sText;
    }
    public void setText(String s) throws IllegalUserDataException {
        // The text is validated against a limit of 50 before the view gets it, and the change is
        // recorded.
        m_sText = Utils.validateTextOrComment(s, 50, m_env);
        m_view.setText(m_sText);
        userChangedSomething();
    }

    public String getQueryText() {
        return (m_sQueryText == null ? "" : m_sQueryText);
    }
    public void setQueryText(String s) throws IllegalUserDataException {
        // Stored trimmed, so trailing blanks never reach the view.
        m_sQueryText = s.trim();
        m_view.setQueryText(m_sQueryText);
    }
    
    public Schema getSchemaObject() {
      // Looks the schema up in the value list by display name, falls back to the factory, and
      // retrieves data when the system name is missing; a retrieval failure is logged and the
      // schema still returned. m_schemaName must already be set.
      Schema schemaObject = (Schema) getUserObjectFromDescriptorList(m_vdSchema, m_schemaName.toDisplay());
      if (schemaObject == null)
          schemaObject = DbObjectFactory.createSchema(m_schemaName);

      try {
          if (schemaObject.getSystemName() == null)
              schemaObject.retrieveData(m_env);
      }catch (Exception e) {
          Utils.logException("Failed to get schema info", e);
      }
      return schemaObject;
    }

    
    public String getRecordFormatName() {
        // Relies on load having set m_recordFormatName, which it does for both states.
        return (m_recordFormatName.toDisplay());
    }
    public void setRecordFormatName(String n) throws IllegalUserDataException {
        try {
            m_recordFormatName = NameFactory.createSystemIdentifierOrSystemGenerated(n, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
            // Parsing errors are turned into panel input errors the same way as in setName.
            m_view.setRecordFormatName(m_recordFormatName);
            m_utm.refreshElement(RECORD_FORMAT_NAME);
        }
        catch (NameException e) {
            throw e.toIllegalUserDataException();
        }
    }
    public ValueDescriptor[] getRecordFormatNameList() {
        return m_vdRecordFormatName;
    }
    
    // --------------------------------------------------

    @Override
    public void verifyChanges() throws IllegalUserDataException {
        // A user-given system name is not allowed when the SQL name is already a valid system name.
        if (m_view.getState() == DbObject.State.CREATE && !(m_systemName instanceof SystemGeneratedIdentifier)) {  
        	// Applies only when creating with a typed system name. If the SQL name converts to a
        	// valid system identifier and differs from the typed one, e.g. MYVIEW with MYVW, the
        	// details tab is selected and the input rejected.
        	SystemIdentifier sn = null;
        	try {
        		sn = NameFactory.convertToSystemIdentifier(m_name);
        	} catch (Exception e) {}
        	
            if (sn != null && !m_name.equals(m_systemName)) {
                m_utm.setSelected(DETAILS_TAB, true);
                throw new IllegalUserDataException(Utils.mri("SHORT_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SHORT_NAME"));
            }

            // Check to see if view name is unique.
            if (m_view.getState() == DbObject.State.CREATE &&  Utils.checkObject(m_env, m_view.getSystemName(), m_view.getSystemSchema())) {
                m_utm.setSelected(DETAILS_TAB, true);
                throw new IllegalUserDataException(MessageFormat.format(Utils.mri("NAME_NOT_UNIQUE"), getSystemViewName()));
            }
        }
    }

    @Override
    public void load() {

        // Creation defaults: three check options, and one system-generated entry each for the
        // system name and the record format lists.
        if (m_view.getState() == DbObject.State.CREATE) {
            m_name = null;
            m_systemName = new SystemGeneratedIdentifier();

            // Checkoptions
            m_vdCheckOption = new ValueDescriptor[3];
            m_vdCheckOption[0] = newValueDescriptor(Utils.mri("NONE"),"N");
            m_vdCheckOption[1] = newValueDescriptor(Utils.mri("LOCAL"),"Y");
            m_vdCheckOption[2] = newValueDescriptor(Utils.mri("CASCADED"),"C");

            m_vdSystemViewName = new ValueDescriptor[1];
            m_vdSystemViewName[0] = new ValueDescriptor("System-Generated",Utils.mri("SYSTEM_GENERATED"));

            m_recordFormatName = new SystemGeneratedIdentifier();
            m_vdRecordFormatName = new ValueDescriptor[1];
            m_vdRecordFormatName[0] = new ValueDescriptor("SGRFN",Utils.mri("SYSTEM_GENERATED"));

            try {
                // Lists every schema; on failure the list is empty and the error logged.
                m_vdSchema = super.schemaListToValueDescriptors(m_env, (SystemIdentifier) null);
            }
            catch (Exception e) {
                m_vdSchema = new ValueDescriptor[0];
                Utils.logException("Could not retrieve schema list",e);
            }
            
            // With no schema given, the environment's default schema is used, else the first
            // schema in the list, which requires that list to be non-empty.
            if (m_view.getSchema() == null) {
                Schema defaultSchema = m_env.getDefaultSchema();
                if (defaultSchema == null) {
                    defaultSchema = (Schema)m_vdSchema[0].getUserObject();
                }
                
                m_schemaName = defaultSchema.getName();
                m_view.setSchema(m_schemaName);
                m_view.setSystemSchema(defaultSchema.getSystemName());
            }
            else {
                // Schema name is supplied for the view
            	m_schemaName = m_view.getSchema();
            }

            // The default check option is the first entry, NONE, so the view starts with code "N".
            setCheckOption(m_vdCheckOption[0].getTitle());
            m_view.setAsp(getSchemaObject() == null ? 0 : getSchemaObject().getAsp());

            m_sText = "";
            m_view.setSystemName(m_systemName);
        }
        else {
            // For an existing view every value comes from the retrieved view; the schema list
            // holds only its own schema, and the system name and check option lists hold one entry
            // each.
            m_name = m_view.getName();
            m_systemName = m_view.getSystemName();
            m_recordFormatName = new SystemGeneratedIdentifier();
            m_vdRecordFormatName = new ValueDescriptor[0]; // won't be set for change view anyways
            m_schemaName = m_view.getSchema();

            try {
                m_vdSchema = super.dbObjectsToValueDescriptors(true, new SchemaListManager(m_env).getSchema(m_view.getSystemSchema()));
            }
            catch (Exception e) {
                m_vdSchema = new ValueDescriptor[0];
                Utils.logException("Failed to get schema object",e);
            }

            m_vdSystemViewName = new ValueDescriptor[1];
            m_vdSystemViewName[0] = new ValueDescriptor("SHORTNAME",m_systemName.toDisplay());

            m_sText = m_view.getText();

            m_sCheckOption = m_view.getDisplayCheckOption(m_env);
            m_vdCheckOption = new ValueDescriptor[1];
            m_vdCheckOption[0] = new ValueDescriptor("CHECKOPT",m_sCheckOption);

            // The query text is read through m_env and shown read-only.
            m_sQueryText = m_view.getQueryText(m_env);
        }
    }
}
