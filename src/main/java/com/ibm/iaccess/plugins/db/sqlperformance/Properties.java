/*
 * Builds and shows the properties dialog for one SQL performance collection (a monitor, a plan
 * cache snapshot or an event monitor), and serves as the data bean that the dialog reads its
 * fields from. show reloads the collection by name and checks that its schema and data file can be
 * reached. It then picks either the plain dialog or the snapshot dialog with a details tab,
 * creates the UserTaskManager, initializes the bean, fills the snapshot table and invokes the
 * panel. load fills the schema, table, size, status and filter fields. The filter text comes from
 * one query on the collection's data file and is formatted by the monitor parser or the plan cache
 * parser, depending on the collection type. The flags set in show steer load, control naming and
 * the snapshot table, so show has to set them before the data beans are initialized.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Data bean behind the properties panel. Each get/set pair below is the accessor for one named
 * panel field, and each setter only stores the value it is given.
 */
public class Properties extends AuimlDataBean {

    /**
     * Panel names in the UI resource bundle. The snapshot panel holds the regular properties panel
     * as a tab, so when the snapshot panel is used, control names inside it are prefixed with
     * DIALOG_NAME by qualifyControlName.
     */
    private static final String DIALOG_NAME = "Properties";
    private static final String SNAPSHOT_DIALOG_NAME = "SnapshotProperties";
    /**
     * Control names inside the properties panel. STATUS, EVENT, CLOSE_BTN and HELP_BTN go through
     * qualifyControlName, so the same constant finds the control in either dialog.
     */
    private static final String DATE_CREATED = "COLLECTION_PERIOD";
    private static final String EVENT = "EVENT";
    private static final String STATUS = "STATUS";
    private static final String CLOSE_BTN = "CLOSE_BTN";
    private static final String HELP_BTN = "HELP_BTN";
    /**
     * Tab and table control names that exist only in the snapshot dialog; they are used only when
     * m_bShowSnapshotDetailTab is true.
     */
    private static final String DETAILS_TAB = "Plan_Cache_Properties";
    private static final String SNAPSHOT_DETAILS_TABLE = "Plan_Cache_Properties.PropertiesTable";
    private String m_name = null;
    private String m_schema = null;
    private ValueDescriptor[] m_vdSchema =  null;
    private String m_table = null;
    private ValueDescriptor[] m_vdTable = null;
    private String m_tableSize = null;
    private String m_dateCreated = null;
    /**
     * Event text for the panel. load never reassigns it, so it keeps this text unless the panel's
     * setter changes it. initializeControls shows it only for event monitors.
     */
    private String m_event = Utils.mri(AcsMriKeys_db.PLAN_REMOVAL);
    private String m_status = null;
    private String m_createdBy = null;
    private String m_sFilters = null;
    /**
     * Rows of the snapshot details table, with two cells per row: the description and the value
     * with its units. Both load and retrieveSnapshotProperties start it as an empty array.
     */
    private ItemDescriptor[][] m_idSnapshotDetails = null;
    private ColumnDescriptor[] m_cdSnapshotDetailsStructure = null;
    private int[] m_iSnapshotDetailsSelection = null;
    /**
     * Both flags start true. show sets them false when the schema or data file check throws, and
     * m_bDataFileExists also takes the result of the object check. load skips the schema lookup,
     * the file size and the filter query for whatever is missing, and shows the unknown text
     * instead.
     */
    private boolean m_bSchemaExists = true;
    private boolean m_bDataFileExists = true;
    /**
     * True only for a snapshot on a system at V7R2M0 or higher whose data file exists. All three
     * conditions must hold before the snapshot dialog and its details tab are used.
     */
    private boolean m_bShowSnapshotDetailTab = false;
    
    private String m_dialogName = null;

    /**
     * show replaces this with a fresh lookup, so the object given to the constructor is used only
     * for its name.
     */
    private PerformanceData m_pd = null;
    /**
     * Owner of the error message window that show opens when anything in it fails.
     */
    private final Component m_parent;


    /**
     * Only stores its arguments. Nothing is read from the system until show runs.
     */
    public Properties(DBEnvironment env, PerformanceData pd, Component parent) {
        m_env = env;
        m_pd = pd;
        m_parent = parent;
    }

    /**
     * Any exception raised by the lookup, the checks, the panel setup or invoke is shown to the
     * user as a task message, using the parent component, and is not rethrown.
     */
    public void show() {
        try {
            // grab the most recent info about this monitor/snapshot
            String name = m_pd.getName();
            // Re-reads the collection by name so that status and dates are current. A null result
            // means the collection no longer exists, and it is reported as a not-found error with
            // the name as its insert.
            m_pd = PerformanceData.lookup(name, false, m_env);            
            if (m_pd == null) {
                throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
                        AcsMriKeys_db.MSG_NOT_FOUND, new String[] {name}));
            }
            // A failure in either check, including missing *USE authority to the schema, marks
            // both the schema and the data file as missing. load then falls back to the plain
            // system schema name and the unknown text instead of failing.
            try {
                // make sure the schema exists and user has *USE to it
                Utils.checkSchema(m_env, NameFactory.createSystemIdentifier(m_pd.getSystemSchema(), NameOrigin.QUSRSYS_QAUGDBPMD2.SCHEMA), "*USE");
                // and that the data file exists
                m_bDataFileExists = Utils.checkObject(m_env, NameFactory.createSystemIdentifier(m_pd.getFileName(), NameOrigin.QUSRSYS_QAUGDBPMD2.DATA_FILES), NameFactory.createSystemIdentifier(m_pd.getSystemSchema(), NameOrigin.QUSRSYS_QAUGDBPMD2.SCHEMA));
            } catch (Exception e) {
                m_bSchemaExists = false;
                m_bDataFileExists = false;
            }
            // Example: a PCSnapshot on a system below V7R2M0, or one whose data file is missing,
            // gets the plain dialog and no details tab.
            m_bShowSnapshotDetailTab = m_pd instanceof PCSnapshot && m_env.atVRMOrHigher(V7R2M0) && m_bDataFileExists;
            m_dialogName = m_bShowSnapshotDetailTab ? SNAPSHOT_DIALOG_NAME : DIALOG_NAME;
            
            // Overrides the type of the collection period control to a label, so the date shows as
            // text and not as an input field.
            java.util.Properties labels = new java.util.Properties();
            labels.put("@Properties.COLLECTION_PERIOD", "CONTROL-TYPE:LABEL");
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBPMRI", labels, m_dialogName, new DataBean[] {this}, null, null,
                    getClass().getClassLoader());
            // The title template gets two inserts: the collection name and the environment's
            // system and database text.
            String captionText =
                MessageFormat.format( Utils.mri("PANEL_TITLE_FOR_DEFINITION"), new Object[]{ m_pd.getName(), m_env.getSystemAndDBForPanelTitle() }); 
            m_utm.setCaptionText(m_dialogName, captionText);
            m_utm.setCaptionImageSrc(m_dialogName, m_pd.getIconPath());
            // load sets m_idSnapshotDetails to an empty array. The snapshot rows are therefore
            // fetched after the data beans are initialized, which keeps them from being emptied
            // again.
            m_utm.initializeDataBeans();
            if( m_bShowSnapshotDetailTab ){
                retrieveSnapshotProperties();
            }
            // Controls are adjusted once the bean and table data are ready and before invoke
            // displays the panel, so the panel first appears with the right fields shown.
            initializeControls();
            m_utm.invoke();
        } catch (Exception e) {
            new AuimlTaskMessage(e, m_env, new AcsUserTaskManager(m_parent)).display();
        }
    }

    /**
     * Shows STATUS only for monitors and EVENT only for event monitors. In the snapshot dialog it
     * also retitles the outer panel and the tab, sets a table attribute and hides the nested
     * panel's close button and the top-level help button.
     */
    private void initializeControls() {
        m_utm.setCaptionText(qualifyControlName(DATE_CREATED), Utils.mri("DATE_CREATED_CAPTION"));
        m_utm.setShown(qualifyControlName(STATUS), m_pd instanceof Monitor);
        m_utm.setShown(qualifyControlName(EVENT), m_pd instanceof PCEventMonitor);
        if( m_bShowSnapshotDetailTab ){
            m_utm.setCaptionText(DIALOG_NAME, Utils.mri("SNAPSHOT"));
            m_utm.setCaptionText(DETAILS_TAB, Utils.mri("DETAILS"));            
            m_utm.setAttribute(SNAPSHOT_DETAILS_TABLE, 16, "NONE");            
            m_utm.setShown(qualifyControlName(CLOSE_BTN), false);
            m_utm.setShown(HELP_BTN, false);
        }
        
        // The properties panel's own help button is hidden in both dialogs. In the snapshot case
        // the unqualified HELP_BTN above is hidden as well.
        m_utm.setShown(qualifyControlName(HELP_BTN), false);
    }

    /**
     * Example: with the details tab, STATUS becomes Properties.STATUS. Without the tab, the name
     * is returned unchanged because the panel is the top-level dialog.
     */
    private String qualifyControlName(String control) {
        return m_bShowSnapshotDetailTab ?  DIALOG_NAME + "." + control : control;
    }
    
    /**
     * This is only used for snapshot properties and when the data file exists
     */
    private void retrieveSnapshotProperties() throws Exception {
      // Starts from an empty table, so a null result set or an early failure leaves zero rows and
      // no stale ones.
      m_idSnapshotDetails = new ItemDescriptor[0][0];
      ArrayList<SnapshotProperty> properties = new ArrayList<SnapshotProperty>();
      ResultSet rs = null;
      try {
        // Result columns are read by position: 1 description, 2 value, 3 units, 4 entry number, 5
        // row type. A null value or null units become an empty string, so the joined cell text
        // never contains the word null.
        rs = ShowStmtsSPCaller.getSnapshotProperties(m_env, (PCSnapshot) m_pd);
        if( rs == null ){
            return;
        }
        while( rs.next() ){
            SnapshotProperty prop = new SnapshotProperty();
            prop.description = rs.getString(1);
            prop.value = rs.getString(2) == null ? "" : rs.getString(2);
            prop.units = rs.getString(3) == null ? "" : rs.getString(3);
            prop.entryNumber = rs.getInt(4);
            prop.type = rs.getString(5);
            properties.add(prop);
        }
      } finally {
          // Closes the result set and its statement even when reading fails. The exception still
          // propagates to show, which displays it.
          Utils.closeRSandStmt(rs);    
      }
      // Sized from the collected list, in result order, with the description cell first and the
      // value cell second.
      m_idSnapshotDetails = new ItemDescriptor[properties.size()][2];
      for( int i = 0; i < properties.size(); i++ ){
          SnapshotProperty prop = properties.get(i);
          // Rows of type HE go through the HEADING HTML template. Other rows use the pattern {0},
          // which inserts the description text unchanged.
          String desc = prop.type.equals("HE") ? HEADING : "{0}";
          m_idSnapshotDetails[i][0] = new ItemDescriptor(newDescriptorName(), MessageFormat.format(desc, prop.description));
          if( !prop.type.equals("HE") ){
              // headings get no hint text
              m_idSnapshotDetails[i][0].setHintText(prop.description);
          }
          // The description cell carries the whole SnapshotProperty as its user object, so the
          // row's raw fields travel with the table item.
          m_idSnapshotDetails[i][0].setUserObject(prop);
          // Value and units are joined with one space. Example: value 12 and units MB give the
          // cell text 12 MB.
          m_idSnapshotDetails[i][1] = new ItemDescriptor(newDescriptorName(), prop.value + " " + prop.units);
      }
    }

    /**
     * Heading rows show in bold blue through Swing HTML rendering; {0} takes the row description.
     */
    private static final String HEADING = "<html><b><font color=#0000FF>{0}</font></b></html>";

    /**
     * Fills every panel field from m_pd and, when the flags set in show allow it, from the schema
     * object, the data file size and the filter query. Each of those lookups is guarded, so a
     * failure is logged, that field falls back, and the rest still load.
     */
    @Override
    public void load() {
        m_name = m_pd.getName();
        Schema s = null;
        // Default schema icon, kept when the schema object cannot be built, read or asked for its
        // type.
        String iconPath = DbObject.getIconPath("SCHEMA", null);        
        try {
            if (m_bSchemaExists) {
                s = DbObjectFactory.createSchema(NameFactory.createSystemIdentifier(m_pd.getSystemSchema(), NameOrigin.QUSRSYS_QAUGDBPMD2.SCHEMA));
                s.retrieveData(m_env);
            }
            // use schema icon when possible
            iconPath = DbObject.getIconPath(s.getType(),s);
        } catch (Exception e) {
            // Any failure while resolving the schema leaves s null, so the system schema name is
            // shown with the default icon.
            s = null;
            AcsLogUtil.logFine("Couldn't determine schema location to load specific icon - using default icon");
        }                
        // The display name comes from the retrieved schema when there is one. Otherwise the system
        // schema name from the collection is used.
        m_schema = s != null ? s.getDisplayName() : m_pd.getSystemSchema();
        m_vdSchema = new ValueDescriptor[]{new ValueDescriptor(newDescriptorName(), m_schema, iconPath)};       

        m_status = m_pd.getDisplayStatus();
        m_createdBy = m_pd.getCreatedBy();
        m_dateCreated = m_pd.getDisplayCreated();

        // The size is looked up for member *FIRST of the data file, using the trimmed file name
        // and the system schema. Without the data file, the size reads as unknown. A failure
        // anywhere in this block is only logged and leaves the remaining table fields as they
        // were.
        try {
            m_table = m_pd.getFileName();
            m_vdTable = new ValueDescriptor[1];
            // Single-entry list, so the table name appears with the table icon.
            m_vdTable[0] = new ValueDescriptor(newDescriptorName(), m_table,
                    DbObject.getIconPath("TB", null));

            // get collected data info
            m_tableSize = m_bDataFileExists ? Utils.getFileSize(
                        NameFactory.createSystemIdentifierQuiet(m_table.trim(), NameConstants.CATALOG_SYSTEM_NAME),
                        new IdentifierOrSpecialValue("*FIRST"),
                        NameFactory.createSystemIdentifierQuiet(m_pd.getSystemSchema(), NameConstants.CATALOG_SYSTEM_NAME), m_env)
                        : Utils.mri(AcsMriKeys_db.UNKNOWN);
        } catch (Exception e) {
            Utils.logException("Exception initializing collected data controls", e);
        }

        // Get the filter information for the monitor
        try
        {
            // Without the data file, the filter text is the unknown message. A failed query or
            // parse also falls back to that message after logging.
            m_sFilters = m_bDataFileExists ?
                    retrieveEnvironmentAndFilterInfo() : Utils.mri(AcsMriKeys_db.UNKNOWN);
        }
        catch (Exception e)
        {
            Utils.logException("Failed to retrieve filter information...", e);
            m_sFilters = Utils.mri(AcsMriKeys_db.UNKNOWN);
        }
        
        // init snapshot properties table structure
        m_cdSnapshotDetailsStructure = new ColumnDescriptor[2];
        // Two columns for the snapshot details table, description then value, with default widths
        // of 70 and 40.
        m_cdSnapshotDetailsStructure[0] = 
            new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_DESCRIPTION));
        m_cdSnapshotDetailsStructure[0].setDefaultWidth(70);
        m_cdSnapshotDetailsStructure[1] = 
            new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_VALUE));
        m_cdSnapshotDetailsStructure[1].setDefaultWidth(40);
        
        // don't load snapshot properties here
        m_idSnapshotDetails = new ItemDescriptor[0][0]; 
    }

    /**
     * Reads the first row with QQRID 3018 and QQC12 'S' from the data file and builds the filter
     * text. The text holds an optional release level line, an optional group PTF line, a blank
     * line if either of those appeared, and then the formatted filter. When no row matches, the
     * result is an empty string.
     */
    private String retrieveEnvironmentAndFilterInfo() throws Exception {
        StringBuilder filterStringBuilder = new StringBuilder(250);
        StringBuilder sqlStatement = new StringBuilder(250);

        String filterValue = null;
        // The table is qualified as the system schema, then the environment's separator, then the
        // data file name.
        sqlStatement.append("SELECT QQ1000L, QQC102, QQC103 FROM " + m_pd.getSystemSchema() + m_env.getSeparator() + m_pd.getFileName());
        sqlStatement.append(" WHERE QQRID = 3018 AND QQC12 = 'S' ");

        Statement stmt = null;
        try {
            stmt = m_env.getConnection().createStatement();
            AcsLogUtil.logFine("SQL Performance Data Filter Query = "+sqlStatement.toString());
            ResultSet rs =  stmt.executeQuery(sqlStatement.toString());
            if (rs.next()) {
                String temp = null;
                boolean hasTopBlock = false;

                // Get the filtered data release level information
                temp = rs.getString(2);
                if (AcsStringUtil.isValidNonEmptyString(temp)) {
                    filterStringBuilder.append(MessageFormat.format(Utils.mri("MONITOR_PROPERTIES_RELEASE_LEVEL"), new Object[]{temp})+"\r\n");
                    hasTopBlock = true;
                }

                // Get the filtered data group PTF information
                temp = rs.getString(3);
                if (AcsStringUtil.isValidNonEmptyString(temp)) {
                    filterStringBuilder.append(MessageFormat.format(Utils.mri("MONITOR_PROPERTIES_GROUP_PTF"), new Object[]{temp})+"\r\n");
                    hasTopBlock = true;
                }

                // Add an extra blank line if there was environment info to display
                if (hasTopBlock)
                {
                    filterStringBuilder.append("\r\n");
                }

                // Now that we have the environment information, check for filter info
                filterValue = rs.getString(1);
                AcsLogUtil.logFine("Filter value: "+filterValue);
                // Snapshots and event monitors store the plan cache filter format in column 1.
                // Every other collection type is parsed with the monitor command-style format.
                if ( !(m_pd instanceof PCSnapshot) && !(m_pd instanceof PCEventMonitor) ) {
                    filterStringBuilder.append(parseAndFormatMonitorDataFilter(filterValue));
                }
                else {
                    filterStringBuilder.append(parseAndFormatPlanCacheDataFilter(rs.getString(1)));
                }
            }
        } finally {
            // Closing the statement in finally runs whether or not the query or the formatting
            // throws.
            Utils.closeStmt(stmt);
        }

        return filterStringBuilder.toString();
    }

    /**
     * Turns a command-style filter string into one localized line per recognised keyword, in a
     * fixed keyword order. Each value is the text between the keyword's opening parenthesis and
     * the first closing parenthesis after it, trimmed. A null, empty or keyword-free string yields
     * the filter-not-specified message.
     */
    private String parseAndFormatMonitorDataFilter(String filterValue) {
        StringBuilder filterString = new StringBuilder(250);
        String temp = "";
        // List entry template that wraps each client register entry and each table name.
        final String MONITOR_WIZARD_FINISH_TEXT_LIST_ENTRY = 
                        Utils.mri("MONITOR_WIZARD_FINISH_TEXT_LIST_ENTRY");
        
        if (AcsStringUtil.isValidNonEmptyString(filterValue)) {
            // Each keyword is matched with its leading space and opening parenthesis.
            // FTRQRYGOVR_ID and FTRSQLCODE_ID do not match inside their COMMENT( forms, where a
            // parenthesis comes before them, so the plain and commented forms are searched
            // separately.
            final String INLNBRRCD_ID = " INLNBRRCD(";
            final String RUNTHLD_ID = " RUNTHLD(";
            final String STGTHLD_ID = " STGTHLD(";
            final String JOB_ID = " JOB(";
            final String FTRUSER_ID = " FTRUSER(";
            final String FTRINTNETA_ID = " FTRINTNETA(";
            final String FTRLCLPORT_ID = " FTRLCLPORT(";
            final String FTRQRYGOVR_ID = " FTRQRYGOVR(";
            final String COMMENT_FTRQRYGOVR_ID = " COMMENT(FTRQRYGOVR(";
            final String FTRSQLCODE_ID = " FTRSQLCODE(";
            final String COMMENT_FTRSQLCODE_ID = " COMMENT(FTRSQLCODE(";
            final String HOSTVAR_ID = " HOSTVAR(";
            final String FTRCLTACG_ID = " FTRCLTACG(";
            final String FTRCLTAPP_ID = " FTRCLTAPP(";
            final String FTRCLTPGM_ID = " FTRCLTPGM(";
            final String FTRCLTUSR_ID = " FTRCLTUSR(";
            final String FTRCLTWS_ID = " FTRCLTWS(";
            final String FTRFILE_ID = " FTRFILE(";
            final String INCSYSSQL_ID = " INCSYSSQL(";

            // A value of -1 means the keyword is absent, and its section below is skipped.
            int index1 = filterValue.indexOf(INLNBRRCD_ID);
            int index2 = filterValue.indexOf(RUNTHLD_ID);
            int index3 = filterValue.indexOf(STGTHLD_ID);
            int index4 = filterValue.indexOf(JOB_ID);
            int index5 = filterValue.indexOf(FTRUSER_ID);
            int index6 = filterValue.indexOf(FTRINTNETA_ID);
            int index7 = filterValue.indexOf(FTRLCLPORT_ID);
            int index8 = filterValue.indexOf(FTRQRYGOVR_ID);
            int index9 = filterValue.indexOf(COMMENT_FTRQRYGOVR_ID);
            int index10 = filterValue.indexOf(FTRSQLCODE_ID);
            int index11 = filterValue.indexOf(COMMENT_FTRSQLCODE_ID);
            int index12 = filterValue.indexOf(HOSTVAR_ID);
            int index13 = filterValue.indexOf(FTRCLTACG_ID);
            int index14 = filterValue.indexOf(FTRCLTAPP_ID);
            int index15 = filterValue.indexOf(FTRCLTPGM_ID);
            int index16 = filterValue.indexOf(FTRCLTUSR_ID);
            int index17 = filterValue.indexOf(FTRCLTWS_ID);
            int index18 = filterValue.indexOf(FTRFILE_ID);
            int index19 = filterValue.indexOf(INCSYSSQL_ID);

            // Filter by the initial number of records to gather
            if (index1 >= 0) {
                // Example: a filter containing INLNBRRCD(100) yields 100. A non-numeric value
                // keeps -1 after the failed parse and, like any negative number, adds no line.
                String initialRecords = filterValue.substring(index1+INLNBRRCD_ID.length(),filterValue.indexOf(")",index1)).trim();
                int iInitialRecords = -1;
                try {
                    iInitialRecords = (new Integer(initialRecords)).intValue();
                }
                catch (Exception e) {
                    AcsLogUtil.logFine("Initial records filter value is not numeric: "+initialRecords);
                }
                if (iInitialRecords > -1) {
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_INITIAL_RECORDS"), new Object[]{String.valueOf(iInitialRecords)});
                    filterString.append(temp+"\r\n");
                }
            }

            // Filter by estimated run time RUNTHLD
            if (index2 >= 0) {
                // Same numeric rule as the initial records filter: a non-numeric or negative
                // threshold adds no line.
                String runtimeThreshold = filterValue.substring(index2+RUNTHLD_ID.length(),filterValue.indexOf(")",index2)).trim();
                int iRuntimeThreshold = -1;
                try {
                    iRuntimeThreshold = (new Integer(runtimeThreshold)).intValue();
                }
                catch (Exception e) {
                    AcsLogUtil.logFine("Runtime threshold filter value is not numeric: "+runtimeThreshold);
                }
                if (iRuntimeThreshold > -1) {
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_ESTIMATED_RUNTIME"), new Object[]{String.valueOf(iRuntimeThreshold)});
                    filterString.append(temp+"\r\n");
                }
            }

            // Filter by minimum storage use STGTHLD
            if (index3 >= 0) {
                // Same numeric rule again. Example: STGTHLD(0) is shown, because zero passes the
                // greater-than-minus-one test.
                String storageThreshold = filterValue.substring(index3+STGTHLD_ID.length(),filterValue.indexOf(")",index3)).trim();
                int iStorageThreshold = -1;
                try {
                    iStorageThreshold = (new Integer(storageThreshold)).intValue();
                }
                catch (Exception e) {
                    AcsLogUtil.logFine("Storage threshold filter value is not numeric: "+storageThreshold);
                }
                if (iStorageThreshold > -1) {
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_ESTIMATED_STORAGE"), new Object[]{String.valueOf(iStorageThreshold)});
                    filterString.append(temp+"\r\n");
                }
            }

            if (index4 >= 0) {
                String jobNameValue = filterValue.substring(index4+JOB_ID.length(),filterValue.indexOf(")",index4)).trim();
                if (!(jobNameValue.equals("*ALL") || jobNameValue.equals("*ALL/*ALL/*ALL") || jobNameValue.equals("*"))) {
                    if (jobNameValue.indexOf("/") >= 0) {
                        String qualifiedJobName = jobNameValue.substring(0, jobNameValue.indexOf("/"));
                        if (qualifiedJobName.equals("*ALL")) {
                            String currentUser = jobNameValue.substring(jobNameValue.indexOf("/")+1, jobNameValue.lastIndexOf("/")).trim();
                            String jobName = jobNameValue.substring(jobNameValue.lastIndexOf("/")+1).trim();
                            temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_JOB_NAME"), new Object[]{jobName}).trim();
                            filterString.append(temp+"\r\n");
                            temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_JOB_USER"), new Object[]{currentUser}).trim();
                            filterString.append(temp+"\r\n");
                        }
                    }
                    else {
                        // A job value with no slash is only logged and adds no line.
                        AcsLogUtil.logFine("ERROR: We can't parse the job information if we don't find a slash");
                    }
                }
            }

            // Filter by current user indicated by FTRUSER
            if (index5 >= 0) {
                // *NONE means no current user filter.
                String currentUser = filterValue.substring(index5+FTRUSER_ID.length(),filterValue.indexOf(")",index5)).trim();
                if (!currentUser.equals("*NONE")) {
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_CURRENT_USER"), new Object[]{currentUser}).trim();
                    filterString.append(temp+"\r\n");
                }
            }

            // Filter by incoming internet address
            if (index6 >= 0) {
                String clientAddress = filterValue.substring(index6+FTRINTNETA_ID.length(),filterValue.indexOf(")",index6)).trim();
                // An empty address or *NONE adds no line.
                if (clientAddress.length() > 0 && !clientAddress.equals("*NONE")) {
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_INTERNET_ADDRESS"), new Object[]{clientAddress}).trim();
                    filterString.append(temp+"\r\n");
                }
            }

            // Filter by port id
            if (index7 >= 0) {
                String portId = filterValue.substring(index7+FTRLCLPORT_ID.length(),filterValue.indexOf(")",index7)).trim();
                // Empty, 0 and *NONE mean there is no port filter. The listed port numbers are
                // replaced by their resource descriptions, and any other port is shown as its
                // number.
                if (portId.length() > 0 && !portId.equals("0") && !portId.equals("*NONE")) {
                    // Map the port to its description; unknown ports keep their number
                    if (portId.equals("446")) {
                        portId = Utils.mri("PORT_0446_DESCRIPTION");
                    }
                    else if (portId.equals("447")) {
                        portId = Utils.mri("PORT_0447_DESCRIPTION");
                    }
                    else if (portId.equals("448")) {
                        portId = Utils.mri("PORT_0448_DESCRIPTION");
                    }
                    else if (portId.equals("4402")) {
                        portId = Utils.mri("PORT_4402_DESCRIPTION");
                    }
                    else if (portId.equals("8471")) {
                        portId = Utils.mri("PORT_8471_DESCRIPTION");
                    }
                    else if (portId.equals("9471")) {
                        portId = Utils.mri("PORT_9471_DESCRIPTION");
                    }
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_PORT"), new Object[]{portId}).trim();
                    filterString.append(temp+"\r\n");
                }
            }

            // Filter by query governor - ftrqrygovr and comment(ftrqrygovr
            if (index8 >= 0 || index9 >= 0) {
                // The plain keyword wins when both the plain and the commented form are present.
                String qryGovr = "";
                if (index8 >= 0) {
                    qryGovr = filterValue.substring(index8+FTRQRYGOVR_ID.length(),filterValue.indexOf(")",index8)).trim();
                }
                else {
                    qryGovr = filterValue.substring(index9+COMMENT_FTRQRYGOVR_ID.length(),filterValue.indexOf(")",index9)).trim();
                }
                // Example: *COND is shown with the conditional text and *ALL with the always text.
                // An empty value or *NONE adds nothing, and any other value is shown as given.
                if (qryGovr.length() > 0 && !qryGovr.equals("*NONE")) {
                    // translate the value to a human readable description; unknown values are shown as is
                    if (qryGovr.equals("*ALL")) {
                        qryGovr = Utils.mri("MONITOR_QUERY_GOVERNOR_ALWAYS");
                    }
                    else if (qryGovr.equals("*COND")) {
                        qryGovr = Utils.mri("MONITOR_QUERY_GOVERNOR_CONDITIONAL");
                    }
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_QUERY_GOVERNOR"), new Object[]{qryGovr}).trim();
                    filterString.append(temp+"\r\n");
                }
            }

            // Filter by SQL message code - ftrsqlcode and comment(ftrsqlcode
            if (index10 >= 0 || index11 >= 0) {
                String sqlCode = "";
                if (index10 >= 0) {
                    sqlCode = filterValue.substring(index10+FTRSQLCODE_ID.length(),filterValue.indexOf(")",index10)).trim();
                }
                else {
                    sqlCode = filterValue.substring(index11+COMMENT_FTRSQLCODE_ID.length(),filterValue.indexOf(")",index11)).trim();
                }
                // Same pattern as the query governor: *NONZERO, *ERROR and *WARN are translated,
                // and empty or *NONE adds no line.
                if (sqlCode.length() > 0 && !sqlCode.equals("*NONE")) {
                    // translate the value to a human readable description; unknown values are shown as is
                    if (sqlCode.equals("*NONZERO")) {
                        sqlCode = Utils.mri("ERROR_OR_WARNING");
                    }
                    else if (sqlCode.equals("*ERROR")) {
                        sqlCode = Utils.mri("ERROR");
                    }
                    else if (sqlCode.equals("*WARN")) {
                        sqlCode = Utils.mri("WARNING");
                    }
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_SQL_CODE"), new Object[]{sqlCode}).trim();
                    filterString.append(temp+"\r\n");
                }
            }

            // Filter by host variable indicator - hostvar
            if (index12 >= 0) {
                String hostVar = "";
                if (index12 >= 0) {
                    hostVar = filterValue.substring(index12+HOSTVAR_ID.length(),filterValue.indexOf(")",index12)).trim();
                }
                // *BASIC and empty add no line. *CONDENSED and *SECURE are translated, and
                // anything else is shown as given.
                if (hostVar.length() > 0 && !hostVar.equals("*BASIC")) {
                    // unknown values are shown as is
                    if (hostVar.equals("*CONDENSED")) {
                        hostVar = Utils.mri("CONDENSED");
                    }
                    else if (hostVar.equals("*SECURE")) {
                        hostVar = Utils.mri("SECURE");
                    }
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_HOST_VARIABLES"), new Object[]{hostVar}).trim();
                    filterString.append(temp+"\r\n");
                }
            }

            // Collects the client register lines (accounting string, application, program, user,
            // workstation) so that they print together under one caption. The block is added only
            // when at least one entry was kept.
            StringBuilder clientRegisterString = new StringBuilder(250);
            // Filter by user's accounting string - ftrcltacg
            if (index13 >= 0) {
                String acctString = "";
                if (index13 >= 0) {
                    acctString = filterValue.substring(index13+FTRCLTACG_ID.length(),filterValue.indexOf(")",index13)).trim();
                }
                // Each entry is first filled into its own template and then wrapped in the list
                // entry template. *NONE skips the entry.
                if (!acctString.equals("*NONE")) {
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_ACCOUNTING_STRING"), new Object[]{acctString}).trim();
                    clientRegisterString.append(MessageFormat.format(MONITOR_WIZARD_FINISH_TEXT_LIST_ENTRY, new Object[]{temp})+"\r\n");
                }
            }

            // Filter by client application name - ftrcltapp
            if (index14 >= 0) {
                String appName = "";
                if (index14 >= 0) {
                    appName = filterValue.substring(index14+FTRCLTAPP_ID.length(),filterValue.indexOf(")",index14)).trim();
                }
                if (!appName.equals("*NONE")) {
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_APPLICATION_NAME"), new Object[]{appName}).trim();
                    clientRegisterString.append(MessageFormat.format(MONITOR_WIZARD_FINISH_TEXT_LIST_ENTRY, new Object[]{temp})+"\r\n");
                }
            }

            // Filter by client program name - ftrcltpgm
            if (index15 >= 0) {
                String pgmName = "";
                if (index15 >= 0) {
                    pgmName = filterValue.substring(index15+FTRCLTPGM_ID.length(),filterValue.indexOf(")",index15)).trim();
                }
                if (!pgmName.equals("*NONE")) {
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_PROGRAM_NAME"), new Object[]{pgmName}).trim();
                    clientRegisterString.append(MessageFormat.format(MONITOR_WIZARD_FINISH_TEXT_LIST_ENTRY, new Object[]{temp})+"\r\n");
                }
            }

            // Filter by client user - FTRCLTUSR
            if (index16 >= 0) {
                String clientUser = "";
                if (index16 >= 0) {
                    clientUser = filterValue.substring(index16+FTRCLTUSR_ID.length(),filterValue.indexOf(")",index16)).trim();
                }
                if (!clientUser.equals("*NONE")) {
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_CLIENT_USER"), new Object[]{clientUser}).trim();
                    clientRegisterString.append(MessageFormat.format(MONITOR_WIZARD_FINISH_TEXT_LIST_ENTRY, new Object[]{temp})+"\r\n");
                }
            }

            // Filter by client workstation - FTRCLTWS
            if (index17 >= 0) {
                String workstationName = "";
                if (index17 >= 0) {
                    workstationName = filterValue.substring(index17+FTRCLTWS_ID.length(),filterValue.indexOf(")",index17)).trim();
                }
                if (!workstationName.equals("*NONE")) {
                    temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_WORKSTATION"), new Object[]{workstationName}).trim();
                    clientRegisterString.append(MessageFormat.format(MONITOR_WIZARD_FINISH_TEXT_LIST_ENTRY, new Object[]{temp})+"\r\n");
                }
            }

            if (clientRegisterString.length() > 0) {
                // Caption, the collected entries and a trailing blank line, which separates the
                // block from the table filter that follows.
                filterString.append(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_CLIENT_REGISTERS").trim()+"\r\n"+clientRegisterString+"\r\n");
            }

            // Filter by table name - FTRFILE
            if (index18 >= 0) {
                // Example: a table value of A, B, C prints the table caption and then three list
                // entries, A, B and C. Names are split on a comma followed by a space.
                String tableName = "";
                if (index18 >= 0) {
                    tableName = filterValue.substring(index18+FTRFILE_ID.length(),filterValue.indexOf(")",index18)).trim();
                }
                if (!tableName.equals("*NONE")) {
                    filterString.append(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_TABLE_CAPTION").trim()+"\r\n");
                    int startPos = 0;
                    int endPos = tableName.indexOf(", ");
                    while (endPos >= 0) {
                        temp = MessageFormat.format(MONITOR_WIZARD_FINISH_TEXT_LIST_ENTRY, new Object[]{tableName.substring(startPos, endPos)});
                        filterString.append(temp+"\r\n");
                        // Moves past the two-character comma-and-space separator.
                        startPos = endPos+2;
                        endPos = tableName.indexOf(", ", startPos);
                    }
                    // The part after the last separator is always added as the final entry, or the
                    // whole value when there was no separator.
                    temp = MessageFormat.format(MONITOR_WIZARD_FINISH_TEXT_LIST_ENTRY, new Object[]{tableName.substring(startPos)});
                    filterString.append(temp+"\r\n");
                }
            }

            // Filter by system sql option - INCSYSSQL
            if (index19 >= 0) {
                // Y or *YES selects the user-and-system text. Any other value, including empty,
                // selects the user-only text.
                String monitorProtocol = "";
                if (index19 >= 0) {
                    monitorProtocol = filterValue.substring(index19+INCSYSSQL_ID.length(),filterValue.indexOf(")",index19)).trim();
                }
                String systemOptionDescription = "MONITOR_WIZARD_FINISH_TEXT_FILTER_ACTIVITY_USER_ONLY";
                if (monitorProtocol.equals("Y") || monitorProtocol.equals("*YES")) {
                    systemOptionDescription = "MONITOR_WIZARD_FINISH_TEXT_FILTER_ACTIVITY_USER_AND_SYSTEM";
                }
                temp = MessageFormat.format(Utils.mri("MONITOR_WIZARD_FINISH_TEXT_FILTER_USER_ACTIVITY").trim(), new Object[]{Utils.mri(systemOptionDescription.trim())});
                filterString.append(temp+"\r\n");
            }
        }
        
        // The trailing line break is trimmed, and an empty result becomes the not-specified
        // message.
        return filterString.toString().trim().length() == 0 ? Utils.mri("MONITOR_FILTER_NOT_SPECIFIED") : filterString.toString().trim();
    }
    
    /**
     * Formats a plan cache filter whose entries are separated by space-comma-space, each starting
     * with a two-character ID followed by its value. Most IDs produce one line in list order. The
     * UJ entry and the LI/FI object entries are held back and appended after the other lines.
     */
    private String parseAndFormatPlanCacheDataFilter(String filterValue) {
        StringBuilder filterString = new StringBuilder(100);

        if (AcsStringUtil.isValidNonEmptyString(filterValue)) {
            ArrayList<String> filterIDs = new ArrayList<String>();
            // Split the filter value into its " , " separated entries
            while (filterValue.length() > 0) {
                int idx = filterValue.indexOf(" , ");
                filterIDs.add(filterValue.substring(0, idx > 0 ? idx : filterValue.length()));
                filterValue = filterValue.substring(idx > 0 ? idx + (" , ").length() : filterValue.length());
            }

            final String WR = "WR";
            final String ST = "ST";
            final String MR = "MR";
            final String MT = "MT";
            final String UR = "UR";
            final String CU = "CU";
            final String IA = "IA";
            final String SA = "SA";
            final String UJ = "UJ";
            final String IS = "IS";
            final String JO = "JO";
            final String LI = "LI";
            final String FI = "FI";
            final String TE = "TE";

            // user job description and referenced objects are listed after the other filters
            String jobAndUserDesc = null;
            ArrayList<String> objectsAndLibs = new ArrayList<String>();
            for (int i = 0; i < filterIDs.size(); i++) {
                String temp = "";
                // The first two characters are the ID and the trimmed rest is the value. Example:
                // MR10 gives MR and 10.
                String filterID = filterIDs.get(i).substring(0, 2);
                String value = filterIDs.get(i).substring(2).trim();
                String logMessage = "Filter ID: "+filterID+": "+value;
                AcsLogUtil.logFine(logMessage);

                if (filterID.equals(WR)) {
                    // Minimum runtime in seconds, scaled to a readable unit. 7200 gives 2.0 hours,
                    // 90 gives 1.5 minutes, 3600 gives 60.0 minutes, 0.25 gives 250.0 milliseconds
                    // and 30 stays 30.0 seconds. A non-numeric value throws out of the method.
                    String mriKey = "TIME_UNIT_SECONDS_FORMATTED";
                    double seconds = (new Double(value)).doubleValue();
                    if (seconds > 3600) {
                        seconds = seconds / 3600;
                        mriKey = "TIME_UNIT_HOURS_FORMATTED";
                    }
                    else if (seconds > 60) {
                        seconds = seconds / 60;
                        mriKey = "TIME_UNIT_MINUTES_FORMATTED";
                    }
                    else if (seconds < 1) {
                        seconds = seconds * 1000;
                        mriKey = "TIME_UNIT_MILLISECS_FORMATTED";
                    }
                    temp = MessageFormat.format(Utils.mri("SNAPSHOT_PROPERTIES_FILTER_MINIMUM_RUNTIME"), MessageFormat.format(Utils.mri(mriKey), String.valueOf(seconds)));
                }
                else if (filterID.equals(ST)) {
                    // format the value for display
                    try {
                        // Parses the stored timestamp pattern and reformats it as a short date
                        // plus a medium time in the environment locale. If parsing fails, the raw
                        // value is shown unchanged after logging.
                        Locale myDefaultLocale = AcsEnvironment.getEnvironment().getLocale();
                        SimpleDateFormat db2sdf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSSSSS", myDefaultLocale);
                        Date timestamp = db2sdf.parse(value);
                        value = 
                            DateFormat.getDateInstance(DateFormat.SHORT, myDefaultLocale).format(timestamp) 
                                + " " + 
                            DateFormat.getTimeInstance(DateFormat.MEDIUM, myDefaultLocale).format(timestamp);
                    } catch (Exception e) {
                        Utils.logException("Exception formatting the date filter for display", e);
                    }
                    temp = MessageFormat.format(Utils.mri("SNAPSHOT_PROPERTIES_FILTER_QUERIES_RUN_AFTER"), value);
                }
                else if (filterID.equals(MR)) {
                    // The top-N counts for most frequent and largest total runtime are inserted
                    // into their templates exactly as stored.
                    temp = MessageFormat.format(Utils.mri("SNAPSHOT_PROPERTIES_FILTER_TOP_N_MOST_FREQUENT"), value);
                }
                else if (filterID.equals(MT)) {
                    temp = MessageFormat.format(Utils.mri("SNAPSHOT_PROPERTIES_FILTER_TOP_N_LARGEST_TOTAL_RUNTIME"), value);
                }
                else if (filterID.equals(UR)) {
                    temp = MessageFormat.format(Utils.mri("SNAPSHOT_PROPERTIES_FILTER_RUN_BY_USER"), value);
                }
                else if (filterID.equals(CU)) {
                    // These IDs carry no value and map to fixed text.
                    temp = Utils.mri("SNAPSHOT_PROPERTIES_FILTER_QUERIES_ACTIVE_AT_COLLECTION_TIME");
                }
                else if (filterID.equals(IA)) {
                    temp = Utils.mri("SNAPSHOT_PROPERTIES_FILTER_QUERIES_FOR_WHICH_INDEXES_WERE_ADVISED");
                }
                else if (filterID.equals(SA)) {
                    temp = Utils.mri("SNAPSHOT_PROPERTIES_FILTER_QUERIES_FOR_WHICH_STATISTICS_WERE_ADVISED");
                }
                else if (filterID.equals(IS)) {
                    temp = Utils.mri("SNAPSHOT_PROPERTIES_FILTER_INCLUDE_SYSTEM_QUERIES");
                }
                else if (filterID.equals(TE)) {
                    // The first and last characters of the value are dropped before it is inserted
                    // into the template.
                    temp = MessageFormat.format(Utils.mri("SNAPSHOT_PROPERTIES_FILTER_SQL_STATEMENT_CONTAINS_TEXT"), value.substring(1, value.length() - 1));
                }
                else if (filterID.equals(LI)) {
                    // Referenced schema filter, with % turned into *. When the next entry is FI,
                    // its object name is paired with this schema and that entry is consumed.
                    // Otherwise the index steps back and the object defaults to *. Example:
                    // LIMYLIB% followed by FIORD% gives MYLIB*, the separator, then ORD*.
                    String sLib = value.replaceAll("%", "*");
                    String sObj = "*";
                    
                    //if the next filterID is FI-look ahead for FI and append objects
                    i++;
                    if( i < filterIDs.size() ){
                        String thisFilter = filterIDs.get(i).substring(0, 2);
                        String thisValue = filterIDs.get(i).substring(2);
                        if( thisFilter.equals(FI) ){
                            sObj = thisValue.replaceAll("%", "*");
                        } else {
                            AcsLogUtil.logFine("Warning: Found referenced schema filter without associated referenced object filter");
                            i--;
                        }
                    }
                    
                    // referenced objects are listed together after the other filters
                    objectsAndLibs.add(sLib + m_env.getSeparator() + sObj);
                    // continue skips the shared line append, because referenced objects are
                    // printed in their own block at the end.
                    continue;
                }
                else if( filterID.equals(FI) ){
                    // no schema filter came before this object filter, so match any schema
                    AcsLogUtil.logFine("Warning: Unexpected referenced object filter without referenced schema filter");
                    objectsAndLibs.add("*" + m_env.getSeparator() + value.replaceAll("%", "*"));
                    continue;
                }
                else if( filterID.equals(JO) ){
                    // The value is fixed-width: characters 0 to 9 hold the job name, 10 to 19 the
                    // user name, and the rest the job number. AcsJob receives them as number, user
                    // and name, and the qualified name is requested in number, user, name order.
                    final int JOB_NAME_LENGTH = 10;
                    final int USERNAME_LENGTH = 10;
                    final int BEGIN_NUMBER_INDEX = JOB_NAME_LENGTH + USERNAME_LENGTH;
                    final int BEGIN_USERNAME_INDEX = USERNAME_LENGTH;
                    // Parse out the job name and format it and add it to the display
                    AcsJob aj = new AcsJob(value.substring(BEGIN_NUMBER_INDEX), value.substring(BEGIN_USERNAME_INDEX, BEGIN_NUMBER_INDEX), value.substring(0, JOB_NAME_LENGTH), m_env.getSystemName());
                    temp = MessageFormat.format(Utils.mri("SNAPSHOT_PROPERTIES_FILTER_SQL_STATEMENTS_RUN_IN_JOB"), aj.getQualifiedJobName(AcsJob.Order.NUMBER_USER_NAME, false, true, true));
                }
                else if (filterID.equals(UJ)) {
                    // Add a specific user job message to be shown along with the other filter entries
                    jobAndUserDesc = value.length() > 0 ? MessageFormat.format(Utils.mri("MESSAGE_ID_AND_TEXT_FORMAT"), new Object[]{filterID, value}) : filterID;
                    continue; //don't display this filter on its own line
                }
                else {
                    AcsLogUtil.logFine("Unknown filter specified: "+filterID);
                    // Filter is not defined, just show the ID and value
                    temp = value.length() > 0 ? MessageFormat.format(Utils.mri("MESSAGE_ID_AND_TEXT_FORMAT"), new Object[]{filterID, value}) : filterID;
                }

                filterString.append(temp+"\r\n");
                }
            // The user job line comes after all regular filter lines.
            if (AcsStringUtil.isValidNonEmptyString(jobAndUserDesc)) {
                filterString.append(jobAndUserDesc+"\r\n");
            }
            // Referenced objects come last: a caption, then one entry per schema and object pair,
            // in the order they were found.
            if( objectsAndLibs.size() > 0 ){
                String temp = Utils.mri("SNAPSHOT_PROPERTIES_FILTER_REFERENCED_OBJECTS");  
                temp += "\r\n";
                for( int i = 0; i < objectsAndLibs.size(); i++ ){
                    String attributedText = 
                        MessageFormat.format(Utils.mri("SNAPSHOT_PROPERTIES_FILTER_REFERENCED_OBJECT_ENTRY"), objectsAndLibs.get(i));
                    temp += attributedText + "\r\n"; 
                }
                filterString.append(temp);
            }
        }
        
        // Same rule as the monitor parser: trimmed text, or the not-specified message when nothing
        // was produced.
        return filterString.toString().trim().length() == 0 ? Utils.mri("MONITOR_FILTER_NOT_SPECIFIED") : filterString.toString().trim();
    }

    /**
     * The panel setters store the edited value as given. Nothing in this class writes these values
     * back to the system.
     */
    public void setName(String name) throws IllegalUserDataException {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public void setEvent(String event) throws IllegalUserDataException {
        m_event = event;
    }

    public String getEvent() {
        return m_event;
    }
    
    public void setDateCreated(String dateCreated) throws IllegalUserDataException {
        m_dateCreated = dateCreated;
    }

    public String getDateCreated() {
        return m_dateCreated;
    }

    /**
     * Single-element list built in load, holding the schema display name and icon. It is null
     * before load runs.
     */
    public ValueDescriptor[] getSchemaList() {
        return m_vdSchema;
    }

    public void setSchema(String schema) throws IllegalUserDataException {
        m_schema = schema;
    }

    public String getSchema() {
        return m_schema;
    }

    /**
     * Built in load with the data file name and the table icon. It is null before load runs.
     */
    public ValueDescriptor[] getTableList() {
        return m_vdTable;
    }
    
    public void setTable(String table) throws IllegalUserDataException {
        m_table = table;
    }

    public String getTable() {
        return m_table;
    }

    public void setTableSize(String tableSize) throws IllegalUserDataException {
        m_tableSize = tableSize;
    }

    public String getTableSize() {
        return m_tableSize;
    }

    public void setStatus(String status) throws IllegalUserDataException {
        m_status = status;
    }

    public String getStatus() {
        return m_status;
    }

    public void setCreatedBy(String createdBy) throws IllegalUserDataException {
        m_createdBy = createdBy;
    }

    public String getCreatedBy() {
        return m_createdBy;
    }

    public void setFilters(String filters) throws IllegalUserDataException {
        m_sFilters = filters;
    }

    public String getFilters() {
        return m_sFilters;
    }
    
    /**
     * One row read by retrieveSnapshotProperties, attached as the user object of its description
     * cell. Type HE marks a heading row.
     */
    class SnapshotProperty {
        public String description = null;
        public String value = null;
        public String units = null;
        public int entryNumber = 0;
        public String type = null;
        public boolean isGraphable = false;
        public boolean isMutable = false;
        public long minimumValue = 0;
        public long maximumValue = 0;
        public long defaultValue = 0;
        public String mutableWarning = null;
    };
    
    // snapshot properties
    
    public void setSnapshotDetailsSelection( int[] selectedRows )throws IllegalUserDataException {
        // Row indices reported by the panel for the details table. They index into
        // m_idSnapshotDetails.
        m_iSnapshotDetailsSelection = selectedRows;
    }

    public int[] getSnapshotDetailsSelection() {
        return m_iSnapshotDetailsSelection;
    }

    /**
     * row must be less than the current row count fixed by retrieveSnapshotProperties. The array
     * is not resized here.
     */
    public void setSnapshotDetailsRowAt(int row, ItemDescriptor[] values) throws IllegalUserDataException {
        m_idSnapshotDetails[row] = values;
    }

    public ItemDescriptor[] getSnapshotDetailsRowAt(int row) {
        return m_idSnapshotDetails[row];
    }
    
    /**
     * Zero when no table array exists. load and retrieveSnapshotProperties both assign one, which
     * starts empty.
     */
    public int getSnapshotDetailsRowCount() {
        return m_idSnapshotDetails == null ? 0 : m_idSnapshotDetails.length;
    }

    public int getSnapshotDetailsRowStatus() {
        return 3; 
    }

    /**
     * Column layout built in load. It is null until load runs.
     */
    public ColumnDescriptor[] getSnapshotDetailsRowStructure() {
        return m_cdSnapshotDetailsStructure;
    }
}
