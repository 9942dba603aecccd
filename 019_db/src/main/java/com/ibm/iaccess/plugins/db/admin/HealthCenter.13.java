package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import com.ibm.ui.framework.ValueDescriptor;
import java.util.ArrayList;
import java.util.Calendar;

@Copyright("Licensed Materials - Property of Example\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class HealthCenter extends AuimlDataBean implements Constants, TaskActionListener, TaskSelectionListener {

    private ColumnDescriptor[] m_cdSizeLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndSizeLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndSizeLimitsDataTableSelection;
    private ColumnDescriptor[] m_cdDesignLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndDesignLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndDesignLimitsDataTableSelection;
    private ColumnDescriptor[] m_cdSystemLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndSystemLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndSystemLimitsDataTableSelection;
    private String m_sChangeSchemaComboBox;
    private ValueDescriptor[] m_vdChangeSchemaComboBox;
    private String m_sChangeObjectComboBox;
    private ValueDescriptor[] m_vdChangeObjectComboBox;
    private double m_dNumberOfObjectsForLimit;
    private String[] m_sPreferencesDateRecordedSelection;
    private Calendar m_cPreferencesRecordedBeforeDate;
    private Calendar m_cPreferencesRecordedAfterDate;
    private Calendar m_cPreferencesRecordedBetweenAfterDate;
    private Calendar m_cPreferencesRecordedBetweenBeforeDate;
    private String m_sApproachingLimitLabel;
    private double m_dApproachingLimitStatusThreshold;
    private String m_sCriticalLimitLabel;
    private double m_dCriticalStatusThreshold;

    private ColumnDescriptor[] m_cdOverviewDataTable;
    private TreeTableNodeDescriptor[] m_ttndOverviewDataTable;
    private TreeTableNodeDescriptor[] m_ttndOverviewDataTableSelection;
    private ColumnDescriptor[] m_cdEnvironmentalLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndEnvironmentalLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndEnvironmentalLimitsDataTableSelection;
    private ColumnDescriptor[] m_cdActivityDataTable;
    private TreeTableNodeDescriptor[] m_ttndActivityDataTable;
    private TreeTableNodeDescriptor[] m_ttndActivityDataTableSelection;

    /**
     * Sets up the 14 system-limits columns. Column order is the contract with
     * buildSystemLimitsRow, so adding or moving a column needs the same change there.
     */
    private void initializeSystemLimitsColumns() { 
        m_cdSystemLimitsDataTable = new ColumnDescriptor[14];
        m_cdSystemLimitsDataTable[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("LIMIT_CATEGORY")); 
        m_cdSystemLimitsDataTable[0].setDefaultWidth(20); 
        m_cdSystemLimitsDataTable[0].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING")); 
        m_cdSystemLimitsDataTable[1].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[1].setHeaderAlignment(2);
        // The value column is numeric with digit grouping, so large limits show with separators.
        m_cdSystemLimitsDataTable[1].setType(1);
        m_cdSystemLimitsDataTable[1].setGroupingUsed(true);
        m_cdSystemLimitsDataTable[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri("PERCENT_OF_LIMIT")); 
        m_cdSystemLimitsDataTable[2].setDefaultWidth(16); 
        m_cdSystemLimitsDataTable[2].setAlignment(3);
        m_cdSystemLimitsDataTable[2].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[3] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_STATUS")); 
        m_cdSystemLimitsDataTable[3].setAlignment(2);
        m_cdSystemLimitsDataTable[3].setDefaultWidth(20); 
        m_cdSystemLimitsDataTable[3].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[4] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_WHEN_VALUE_WAS_RECORDED")); 
        m_cdSystemLimitsDataTable[4].setAlignment(1);
        m_cdSystemLimitsDataTable[4].setDefaultWidth(20); 
        m_cdSystemLimitsDataTable[4].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[5] = new ColumnDescriptor(newDescriptorName(), Utils.mri("JOB_NAME")); 
        m_cdSystemLimitsDataTable[5].setAlignment(1);
        m_cdSystemLimitsDataTable[5].setDefaultWidth(30); 
        m_cdSystemLimitsDataTable[5].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[6] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_JOB_STATUS")); 
        m_cdSystemLimitsDataTable[6].setAlignment(1);
        m_cdSystemLimitsDataTable[6].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[6].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[7] = new ColumnDescriptor(newDescriptorName(), Utils.mri("USER")); 
        m_cdSystemLimitsDataTable[7].setAlignment(1);
        m_cdSystemLimitsDataTable[7].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[7].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[8] = new ColumnDescriptor(newDescriptorName(), Utils.mri("SYSTEM_SCHEMA")); 
        m_cdSystemLimitsDataTable[8].setAlignment(1);
        m_cdSystemLimitsDataTable[8].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[8].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[9] = new ColumnDescriptor(newDescriptorName(), Utils.mri("SYSTEM_NAME")); 
        m_cdSystemLimitsDataTable[9].setAlignment(1);
        m_cdSystemLimitsDataTable[9].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[9].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[10] = new ColumnDescriptor(newDescriptorName(), Utils.mri("MEMBER")); 
        m_cdSystemLimitsDataTable[10].setAlignment(1);
        m_cdSystemLimitsDataTable[10].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[10].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[11] = new ColumnDescriptor(newDescriptorName(), Utils.mri("OBJECT_TYPE")); 
        m_cdSystemLimitsDataTable[11].setAlignment(1);
        m_cdSystemLimitsDataTable[11].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[11].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[12] = new ColumnDescriptor(newDescriptorName(), Utils.mri("ASP_NUMBER")); 
        m_cdSystemLimitsDataTable[12].setAlignment(2);
        m_cdSystemLimitsDataTable[12].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[12].setHeaderAlignment(2);
        // The blank last column pairs with the blank last cell of every row.
        m_cdSystemLimitsDataTable[13] = new ColumnDescriptor(newDescriptorName(), "");  //$NON-NLS-1$
    }

    /**
     * Builds one system-limits row. Its 14 cells must match the 14 columns from
     * initializeSystemLimitsColumns in the same order.
     */
    private ItemDescriptor[] buildSystemLimitsRow(SystemLimitsMetricAttribute sLimitAttr) {
        ItemDescriptor items[] = new ItemDescriptor[14];
        items[0] = newItemDescriptor(sLimitAttr.category);
        items[1] = newItemDescriptor(sLimitAttr.value);
        items[2] = newItemDescriptor(sLimitAttr.percentage);
        // The status cell also carries an icon and hint text, so the status shows as an icon with
        // a tooltip.
        items[3] = newItemDescriptor(sLimitAttr.status,
                                     sLimitAttr.statusIconPath, 
                                     sLimitAttr.statusHintText );
        items[4] = newItemDescriptor(sLimitAttr.whenLimitWasRecorded);
        items[5] = newItemDescriptor(sLimitAttr.jobName);
        items[6] = newItemDescriptor(sLimitAttr.jobStatus);
        items[7] = newItemDescriptor(sLimitAttr.userName);
        items[8] = newItemDescriptor(sLimitAttr.systemSchemaName);
        items[9] = newItemDescriptor(sLimitAttr.systemObjectName);
        items[10] = newItemDescriptor(sLimitAttr.systemTableMember);
        items[11] = newItemDescriptor(sLimitAttr.objectType);
        items[12] = newItemDescriptor(sLimitAttr.aspNumber);
        // The blank last cell pairs with the blank last column.
        items[13] = newItemDescriptor("");  //$NON-NLS-1$
        return items;
    }

    /**
     * Prepares the change-analysis settings dialog from saved values: the schema list and choice,
     * the object filter and count, and the recorded-date filter. A null dateFilter leaves the date
     * choices unchanged.
     */
    public void initializeChangeAnalysisSettingsDialog(String sSchemaComboBox, String sObjectComboBox, double dNumberObjectsForLimit, DateFilter dateFilter) {
        DbObjectList sObjListFromFactory = null;
        try {
            SchemaListManager slm = new SchemaListManager(m_env); 
            sObjListFromFactory = slm.getUsersSchemaList();
        }
        catch (Exception e) {
            sObjListFromFactory = new DbObjectList();
        }
        if (sSchemaComboBox == null || sSchemaComboBox.trim().equals(Utils.mri("ALL_NAMES"))) {  
            m_sChangeSchemaComboBox = Utils.mri("ALL_NAMES");
        } else {
            SystemIdentifier sName = null;
            SQLIdentifier jName = null;
            try {
                sName = NameFactory.createSystemIdentifier( sSchemaComboBox, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER_WITH_WILDCARD );
            } catch (NameException e) {
                Utils.logException("Invalid system schema name", e);
            }
            try {
                jName = NameFactory.createSQLIdentifier( sSchemaComboBox, NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD ); 
            } catch (NameException e) {
                Utils.logException("Invalid schema name", e);
            }
            // Both parses failing means the text is not a usable schema name in either form, so
            // the filter falls back to all schemas instead of failing the dialog.
            if (sName == null && jName == null) {
                m_sChangeSchemaComboBox = Utils.mri("ALL_NAMES");
            } else {
                // Reached when at least one name parsed. If only the system-name parse succeeded,
                // jName is null here and the wildcard check throws a NullPointerException, so this
                // branch relies on the SQL parse succeeding.
                if (jName.hasWildCardCharacters()) {
                    m_sChangeSchemaComboBox = jName.toDisplay(2);
                } else {
                    // A non-wildcard schema the user typed may not be in the user's schema list,
                    // so it is built from both parsed names and appended, which keeps the saved
                    // choice selectable in the combo box.
                    Schema sObj = DbObjectFactory.createSchema(jName, sName); 
                    // Any failure to fetch the schema's details is ignored; the schema is still
                    // added to the list with whatever the factory object already holds.
                    try { 
                        sObj.retrieveData(m_env); 
                    } catch ( Exception e ) { 
                    } 
                    sObjListFromFactory.add(sObj, false); 
		    m_sChangeSchemaComboBox = jName.toDisplay();
                }
            }
        }
        ValueDescriptor[] sObjListFromFilterVDs = dbListToValueDescriptors(sObjListFromFactory, true, false);
        ArrayList<ValueDescriptor> change = new ArrayList<ValueDescriptor>();
        // The "all" entry is always first, ahead of the schemas from the list, so index 0 of the
        // combo box is always the no-filter choice.
        change.add(new ValueDescriptor(newDescriptorName(), Utils.mri("ALL_NAMES")));
        for( ValueDescriptor vd : sObjListFromFilterVDs ) { change.add( vd ); }
        m_vdChangeSchemaComboBox = new ValueDescriptor[change.size()];
        change.toArray(m_vdChangeSchemaComboBox);
        // The object combo box and the object count are only set up when an object filter was
        // passed; otherwise both keep their earlier values.
        if( sObjectComboBox != null ) {
            // The object list holds only the "all" entry; any other object name lives solely in
            // the selected text set just below.
            m_vdChangeObjectComboBox = new ValueDescriptor[1];
            m_vdChangeObjectComboBox[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("ALL_NAMES"));
            setChangeObjectComboBox(sObjectComboBox);
            setNumberOfObjectsForLimit(dNumberObjectsForLimit);
        }

        if( dateFilter != null ) {
            String setString = null;
            String[] tmp = new String[1];
            // Option 1 means before, 2 after and 3 between; any other value, including 0, selects
            // any date.
            switch (dateFilter.filterOption) {
                case 1 :
                    setString = "BEFORE_DATE_RECORDED_CHOICE"; //$NON-NLS-1$
                    break;
                case 2 :
                    setString = "AFTER_DATE_RECORDED_CHOICE"; //$NON-NLS-1$
                    break;
                case 3 :
                    setString = "BETWEEN_DATE_RECORDED_CHOICE";               //Set radio button //$NON-NLS-1$
                    break;
                default :
                    setString = "ANY_DATE_RECORDED_CHOICE";               //Set radio button //$NON-NLS-1$
                    break;
            }

            // The selection is passed as a one-element array, the form the radio-button group
            // reads and writes through its setter.
            tmp[0] = setString;
            m_sPreferencesDateRecordedSelection = tmp;
            
            // One shared Calendar fills every missing date, so all unset pickers start at today's
            // date in the environment's locale.
            Calendar    today = Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale());
            m_cPreferencesRecordedBeforeDate = (dateFilter.beforeDate == null)      ?   today: dateFilter.beforeDate;
            m_cPreferencesRecordedAfterDate = (dateFilter.afterDate == null)        ?   today: dateFilter.afterDate;
            m_cPreferencesRecordedBetweenAfterDate = (dateFilter.betweenAfterDate == null)        ?   today: dateFilter.betweenAfterDate;
            m_cPreferencesRecordedBetweenBeforeDate = (dateFilter.betweenBeforeDate == null)      ?   today: dateFilter.betweenBeforeDate;
        }
    }

    public ValueDescriptor[] getChangeSchemaComboBoxList() {
        return  m_vdChangeSchemaComboBox; 
    }

    /**
     * Accepts the schema typed or picked in the dialog. Null, empty, "*", "*ALL" and the localized
     * "all" text, ignoring case for the last two, all map to the "all" entry.
     */
    public void setChangeSchemaComboBox(String schema) throws IllegalUserDataException {
        if (schema == null)
            schema = Utils.mri("ALL_NAMES");
        schema = schema.trim();
        if (schema.equals("") || schema.equals("*") ||  //$NON-NLS-1$   $NON-NLS-2$
                schema.equalsIgnoreCase("*ALL") ||  //$NON-NLS-1$
                schema.equalsIgnoreCase(Utils.mri("ALL_NAMES")) )
          {  
            m_sChangeSchemaComboBox = Utils.mri("ALL_NAMES");
        } else {
            try {
                SQLIdentifier sqli = NameFactory.createSQLIdentifier(schema, NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD);
                // Wildcard patterns are kept as display text without checking them against the
                // list, since they name no single schema.
                if ( sqli.hasWildCardCharacters()) {
                m_sChangeSchemaComboBox = sqli.toDisplay(2);
                } else {
                    // A plain name is checked against the current combo list and stored as that
                    // schema's display name.
                    m_sChangeSchemaComboBox = NameTools.validateUserEnteredSchema( schema, m_vdChangeSchemaComboBox, true, m_env ).getDisplayName();
                }
            } catch ( NameException e )
            {
              // Name errors are rethrown as user-data errors so the dialog can report the bad
              // entry to the user.
              throw e.toIllegalUserDataException();
            }
        }
    }

    public String getChangeSchemaComboBox() {
        return m_sChangeSchemaComboBox;
    }

    public ValueDescriptor[] getChangeObjectComboBoxList() {
        return  m_vdChangeObjectComboBox; 
    }

    /**
     * Same "all" rules as the schema setter. Any other text is only parsed, never looked up, so a
     * name that parses is accepted even if no such object exists.
     */
    public void setChangeObjectComboBox(String obj) throws IllegalUserDataException {
        try {
            if( obj == null || obj.trim().equals("") || obj.trim().equals("*") ||  //$NON-NLS-1$   //$NON-NLS-2$ 
              obj.trim().equalsIgnoreCase("*ALL") ||  //$NON-NLS-1$
              obj.trim().equalsIgnoreCase(Utils.mri("ALL_NAMES")) )  {
                m_sChangeObjectComboBox = Utils.mri("ALL_NAMES");
            } else {
                SQLIdentifier sObjectName = NameFactory.createSQLIdentifier(obj, NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD);
                m_sChangeObjectComboBox = sObjectName.toDisplay(2);
            }   
        } catch ( NameException e ) {
          throw e.toIllegalUserDataException();
        }
    }

    public String getChangeObjectComboBox() {
        return m_sChangeObjectComboBox;
    }

    public double getNumberOfObjectsForLimit() {
        return m_dNumberOfObjectsForLimit;
    }

    public void setNumberOfObjectsForLimit( double value ) throws IllegalUserDataException {
        m_dNumberOfObjectsForLimit = value;
    }

    public void setPreferencesDateRecordedSelection( String[] preferencesRecordedSelection) throws IllegalUserDataException {
        m_sPreferencesDateRecordedSelection = preferencesRecordedSelection;
    }

    public String[] getPreferencesDateRecordedSelection() {
        return m_sPreferencesDateRecordedSelection;
    }

    public void setPreferencesRecordedBeforeDate( Calendar c) throws IllegalUserDataException {
        m_cPreferencesRecordedBeforeDate = c;
    }

    public Calendar getPreferencesRecordedBeforeDate() {
        return m_cPreferencesRecordedBeforeDate;
    }

    public void setPreferencesRecordedAfterDate( Calendar c) throws IllegalUserDataException {
        m_cPreferencesRecordedAfterDate = c;
    }

    public Calendar getPreferencesRecordedAfterDate() {
        return m_cPreferencesRecordedAfterDate;
    }

    public void setPreferencesRecordedBetweenAfterDate( Calendar c) throws IllegalUserDataException {
        m_cPreferencesRecordedBetweenAfterDate = c;
    }

    public Calendar getPreferencesRecordedBetweenAfterDate() {
        return m_cPreferencesRecordedBetweenAfterDate;
    }

    public void setPreferencesRecordedBetweenBeforeDate( Calendar c) throws IllegalUserDataException {
        m_cPreferencesRecordedBetweenBeforeDate = c;
    }

    public Calendar getPreferencesRecordedBetweenBeforeDate() {
        return m_cPreferencesRecordedBetweenBeforeDate;
    }

    public void setApproachingLimitStatusThreshold( double threshold ) throws IllegalUserDataException { 
        m_dApproachingLimitStatusThreshold = threshold;
    }

    public double getApproachingLimitStatusThreshold() {
        return m_dApproachingLimitStatusThreshold;
    }

    public void setCriticalStatusThreshold( double threshold ) throws IllegalUserDataException { 
        m_dCriticalStatusThreshold = threshold;
    }

    public double getCriticalStatusThreshold() {
        return m_dCriticalStatusThreshold;
    }

    public void setApproachingLimitLabel( String sLabel ) throws IllegalUserDataException { 
        m_sApproachingLimitLabel = sLabel;
    }

    public String getApproachingLimitLabel() {
        return m_sApproachingLimitLabel;
    }

    public void setCriticalLimitLabel( String sLabel ) throws IllegalUserDataException { 
        m_sCriticalLimitLabel = sLabel;
    }

    public String getCriticalLimitLabel() {
        return m_sCriticalLimitLabel;
    }

    // which: 0 overview, 1 size limits, 2 design limits, 3 environmental limits, 4 activity, 5 system limits
    private void initializeEmptyTree(String sValue, int which) {
        ItemDescriptor items[] = new ItemDescriptor[1];
        items[0] = newItemDescriptor(sValue);
        TreeTableNodeDescriptor ttNodes[] = new TreeTableNodeDescriptor[1];
        ttNodes[0] = new TreeTableNodeDescriptor(newDescriptorName(), "", items );  //$NON-NLS-1$
        ttNodes[0].setLeaf(true);
        ColumnDescriptor columns[] =  new ColumnDescriptor[1];
        columns[0] = new ColumnDescriptor(newDescriptorName(), "");                     //$NON-NLS-1$
        switch (which ) {
            case 1 :
                m_ttndSizeLimitsDataTable = ttNodes;
                m_cdSizeLimitsDataTable = columns;
                m_ttndSizeLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            case 2 :
                m_ttndDesignLimitsDataTable = ttNodes;
                m_cdDesignLimitsDataTable = columns;
                m_ttndDesignLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            case 3 :
                m_ttndEnvironmentalLimitsDataTable = ttNodes;
                m_cdEnvironmentalLimitsDataTable = columns;
                m_ttndEnvironmentalLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            case 4 :
                m_ttndActivityDataTable = ttNodes;
                m_cdActivityDataTable = columns;
                m_ttndActivityDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            case 5 :
                m_ttndSystemLimitsDataTable = ttNodes;
                m_cdSystemLimitsDataTable = columns;
                m_ttndSystemLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            case 0 :
                m_ttndOverviewDataTable = ttNodes;
                m_cdOverviewDataTable = columns;
                m_ttndOverviewDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            default :
                break;
        }
    }
}
