package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents the "Include" task dialog for the Index Advisor list.
 */
public class AdvisedIndexListInclude extends AuimlDataBean implements TaskActionListener {

    private static final String DIALOG_NAME = "Include_Index_Advisor";

    private static final String INDEX_TYPE = "IndexType";
    private static final String MINIMUM_TIMES_ADVISED = "MinimumTimesAdvised";
    private static final String MINIMUM_AVERAGE_QUERY_ESTIMATES = "MinimumAverageQueryEstimates";
    private static final String MINIMUM_TABLE_SIZE = "MinimumTableSize";

    /** Type value for "any" index type */
    private static final int TYPE_ANY = 0;

    /** Type value for "radix" index type */
    private static final int TYPE_RADIX = 1;

    /** Type value for "evi" index type */
    private static final int TYPE_EVI = 2;

    public static enum ListType {
        ADVICE (Utils.mri("PANEL_TITLE_INDEX_ADVISOR"), "IndexAdvice"),
        CONDENSED_ADVICE (Utils.mri("PANEL_TITLE_CONDENSED_INDEX_ADVICE"), "CondensedIndexAdvice");

        private String m_displayName;
        private String m_settingKey;

        private ListType(String displayName, String settingKey) {
            m_displayName = displayName;
            m_settingKey = settingKey;
        }

        public String getDisplayName() {
            return m_displayName;
        }

        public String getSettingKey() {
            return m_settingKey;
        }
    }

    // collected input values
    private String m_sIndexType = "";
    private ValueDescriptor[] m_vdIndexType = null;
    private double m_dMinimumTimesAdvised = 1;
    private double m_dMinimumAverageQueryEstimates = 1;
    private double m_dMinimumTableSize = 0;

    private boolean m_bMillisecondQueryEstimateSupport = false;
    private Double m_minimumAverageQueryEstimatesDefault = null;

    // object members
    private final DbListSettings m_settings;
    private final DbListBasicInclude m_basicInclude;
    private final DbObject m_dbObj;
    private final ListType m_listType;

    // return value
    private boolean m_bChanged = false;

    /**
     * Constructor.
     * @param env the execution environment
     * @param dbObj the host object to indicate the scope of the change
     * @param listType the type of list this object supports
     */
    AdvisedIndexListInclude (DBEnvironment env, DbObject dbObj, ListType listType) {
        m_env = env;
        m_dbObj = dbObj;
        m_listType = listType;

        // The settings key combines system, database and list type so each list keeps separate
        // saved filters; for example system S1, database D1 and ADVICE give "S1_D1_IndexAdvice".
        String settingsKey = m_env.getSystemName() + "_" +
                m_env.getDatabaseName() + "_" +
                m_listType.getSettingKey();

        // A schema scope appends the schema's display name, so each schema keeps its own filters.
        // Any scope other than a schema or database shares one "_OBJECT_LEVEL" key per list type.
        if (m_dbObj instanceof Schema) {
            settingsKey += "_" + m_dbObj.getDisplayName();
        }
        else if (! (m_dbObj instanceof Database)) {
            settingsKey += "_OBJECT_LEVEL";
        }

        m_settings = new DbListSettings(settingsKey);

        m_basicInclude = new DbListBasicInclude(m_env, m_settings);
        m_basicInclude.setDateCreatedSupported(true);

        // Only the ADVICE list filters on the microsecond estimate column with fractional seconds.
        // CONDENSED_ADVICE compares whole values.
        m_bMillisecondQueryEstimateSupport = ListType.ADVICE.equals(m_listType);

        // This default is also the threshold in getWhereClauseExpression: a minimum at or below it
        // adds no estimate filter, so it must match the initial value shown in the dialog.
        m_minimumAverageQueryEstimatesDefault =
            new Double(m_bMillisecondQueryEstimateSupport ?
                0.0001 :
                1.0);
    }

    /**
     * Shows the Index Advisor dialog.
     * @param utm a skeletal UserTaskManager containing necessary initialization
     * @return true if changes have been made, false otherwise
     */
    public boolean showDialog (UserTaskManager utm) {
        try {
            // The basic include bean is managed together with this one so that both map sections
            // bind to the same dialog.
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", // resource bundle name
                                        null, // initialization "diff" file
                                        DIALOG_NAME, // map name
                                        new DataBean[] {m_basicInclude, this}, // managed DataBeans
                                        null, // validation context
                                        utm, // parent UTM
                                        getClass().getClassLoader()); // class loader

            // override the default dialog caption
            String strSelectType = ListType.CONDENSED_ADVICE.equals(m_listType) ?
                Utils.mri("PANEL_TITLE_CONDENSED_INDEX_ADVICE") :
                Utils.mri("PANEL_TITLE_INDEX_ADVISOR");

            // For a database or schema scope the caption names that object; any other scope is
            // captioned generically as tables.
            String strSelectObjects = (m_dbObj instanceof Database) || (m_dbObj instanceof Schema) ?
                m_dbObj.getDisplayName() :
                Utils.mri(AcsMriKeys_db.TABLES);

            String strCaption = MessageFormat.format(Utils.mri("PANEL_TITLE_INCLUDE"),
                                MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
                                strSelectObjects, strSelectType));

            m_utm.setCaptionText(DIALOG_NAME, strCaption);

            // dynamically set the visibility of the "Number of rows" field for condensed index advice
            if ( ListType.CONDENSED_ADVICE.equals(m_listType) && !m_env.atVRMOrHigher(V7R1M0) ) {
                // The row-count filter needs the MAX_ROW column, so the field is hidden below
                // V7R1M0, matching the check in getWhereClauseExpression.
                m_utm.setShown("GENERAL.NUMBER_ROWS", false);
            }

            // dynamically show a query estimate with 4 decimal places of precision
            // and an initial value of 0.0001

            if (m_bMillisecondQueryEstimateSupport) {

                // These attribute ids are passed through as numbers: 4 decimal places and an
                // initial value of 0.0001, matching m_minimumAverageQueryEstimatesDefault.
                m_utm.setAttribute("GENERAL.QUERY_ESTIMATES",
                        31, "4");

                m_utm.setAttribute("GENERAL.QUERY_ESTIMATES",
                        28,
                        "0.0001");
            }

            // Commit drives save(); task actions drive the OK flag and the reset.
            m_utm.addCommitListener(this);
            m_utm.addTaskActionListener(this);

            // set up a proxy UTM to execute the embedded basic include dialog's map

            m_basicInclude.setUTM(m_utm);

            // initialize the values of the controls on the dialog
            load();
            // This must run after setUTM, because the basic include bean works through the shared
            // UTM.
            m_basicInclude.load();

            // The date controls are initialized after load() so that they show the values just
            // loaded.
            m_basicInclude.initializeDateControls("DATE");

            // set the caption of the "Date created" group box
            m_utm.setCaptionText("DATE.DATE_CREATED_GRP",
                                 Utils.mri("LAST_ADVISED_FOR_QUERY_USE_LABEL"));

            // hide the help button
            m_utm.setShown("BUTTONS.HELP_BTN", false);

            // invoke the dialog as a modal dependent dialog
            m_bChanged = false;
            // The dialog is modal, so m_bChanged is final when invoke returns.
            m_utm.invoke();

        }
        catch ( Exception e) {
            // Any failure is reported to the user and showDialog then returns false, unless
            // COMPLETE was already seen.
            AuimlTaskMessage mb = new AuimlTaskMessage(e, m_env, utm);
            mb.display();
        }

        // This is true only if the user pressed OK (COMPLETE); cancel or an error leaves it false.
        return m_bChanged;
    }

    /**
     * Handles OK and the Reset button. The reset relies on load() having filled m_vdIndexType
     * first.
     */
    public void actionPerformed(TaskActionEvent tae) {
        String sActionCommand = tae.getActionCommand();

        // mark the settings as changed on OK
        if (sActionCommand.equals("COMPLETE")) {
            // This is only a flag; the settings themselves are persisted through save() on commit.
            m_bChanged = true; // OK
        }
        else if (sActionCommand.endsWith("RESET_BTN")) {
            // reset all field values to defaults
            m_sIndexType = m_vdIndexType[TYPE_ANY].getTitle();
            m_dMinimumTimesAdvised = 1;
            // The Double default is unboxed, so the reset value follows the list type (0.0001 or
            // 1).
            m_dMinimumAverageQueryEstimates = m_minimumAverageQueryEstimatesDefault;
            m_dMinimumTableSize = 0;

            // reset all field values to defaults for basic include group
            m_basicInclude.resetToDefaults();

            // force the remaining GUI elements on the UTM to refresh
            // with their newly-defaulted values
            m_utm.refreshAllElements();
        }
    }

    /**
     * Get the list of available values for the index type
     * @return the list of available values for the index type
     */
    public ValueDescriptor[] getIndexTypeList() {
        return m_vdIndexType;
    }

    /**
     * Set the selected index type from the supported list of values.
     * @param sIndexType the selected index type
     */
    public void setIndexType (String sIndexType) throws IllegalUserDataException {
        m_sIndexType = sIndexType;
    }

    /**
     * Get the selected index type from the supported list of values.
     * @return the selected index type
     */
    public String getIndexType() {
        return m_sIndexType;
    }

    /**
     * Set the minimum times advised value.
     * @param dMinimumTimesAdvised the minimum times advised value
     */
    public void setMinimumTimesAdvised (double dMinimumTimesAdvised) throws IllegalUserDataException {
        m_dMinimumTimesAdvised = dMinimumTimesAdvised;
    }

    /**
     * Get the minimum times advised value.
     * @return the minimum times advised value
     */
    public double getMinimumTimesAdvised() {
        return m_dMinimumTimesAdvised;
    }

    /**
     * Set the minimum average query estimates value.
     * @param dMinimumAverageQueryEstimates the minimum average query estimates value
     */
    public void setMinimumAverageQueryEstimates (double dMinimumAverageQueryEstimates) throws IllegalUserDataException {
        m_dMinimumAverageQueryEstimates = dMinimumAverageQueryEstimates;
    }

    /**
     * Get the minimum average query estimates value.
     * @return the minimum average query estimates value
     */
    public double getMinimumAverageQueryEstimates() {
        return m_dMinimumAverageQueryEstimates;
    }

    /**
     * Set the minimum table size value.
     * @param dMinimumTableSize the minimum table size value
     */
    public void setMinimumTableSize (double dMinimumTableSize) throws IllegalUserDataException {
        m_dMinimumTableSize = dMinimumTableSize;
    }

    /**
     * Get the minimum table size value.
     * @return the minimum table size value
     */
    public double getMinimumTableSize() {
        return m_dMinimumTableSize;
    }

    /**
     * Loads the current settings.
     */
    @Override
    public void load() {
        // load the values supported for the index type selection box
        m_vdIndexType = new ValueDescriptor[3];
        // Array positions must match TYPE_ANY, TYPE_RADIX and TYPE_EVI, because the saved type is
        // used directly as an index.
        m_vdIndexType[TYPE_ANY] = newValueDescriptor(Utils.mri("ANY"));
        m_vdIndexType[TYPE_RADIX] = newValueDescriptor(Utils.mri("BINARY_RADIX"));
        m_vdIndexType[TYPE_EVI] = newValueDescriptor(Utils.mri("ENCODED_VECTOR"));

        // set the default value for the index type selection box
        m_sIndexType = m_vdIndexType[TYPE_ANY].getTitle();

        // load the selected index type
        m_sIndexType = m_vdIndexType[m_settings.getIntValue(INDEX_TYPE, TYPE_ANY)].getTitle();

        // load the minimum times advised, average of index estimates,
        // and minimum table size values
        m_dMinimumTimesAdvised = m_settings.getIntValue(MINIMUM_TIMES_ADVISED, 1);

        // Only this value is kept as a double, so fractional estimates such as 0.0001 survive a
        // save and reload. The other values round-trip as ints.
        m_dMinimumAverageQueryEstimates =
            m_settings.getDoubleValue(MINIMUM_AVERAGE_QUERY_ESTIMATES,
                                      m_minimumAverageQueryEstimatesDefault);

        // The table size is stored as an int, so a fraction entered in the dialog is truncated on
        // save.
        m_dMinimumTableSize = m_settings.getIntValue(MINIMUM_TABLE_SIZE, 0);
    }

    /**
     * Saves the current settings.
     */
    @Override
    public void save() {
        // save the selected index type
        for (int i=0; i < m_vdIndexType.length; i++) {
            // The index type is saved by its position in the list rather than its translated
            // title, so saved settings still work under a different language.
            if (m_sIndexType.equals(m_vdIndexType[i].getTitle())) {
                m_settings.setType(i);
                break;
            }
        }
        // save the minimum times advised, average of index estimates,
        // and minimum table size values
        m_settings.setIntValue(MINIMUM_TIMES_ADVISED, new Double(m_dMinimumTimesAdvised).intValue());
        // The estimate is saved as a double. The times-advised and table-size values next to it
        // are truncated to int, for example 2.7 becomes 2.
        m_settings.setDoubleValue(MINIMUM_AVERAGE_QUERY_ESTIMATES, m_dMinimumAverageQueryEstimates);
        m_settings.setIntValue(MINIMUM_TABLE_SIZE, new Double(m_dMinimumTableSize).intValue());
        // Nothing is written to the settings store until this call.
        m_settings.save();
    }

    /**
     * Returns the SQL WHERE clause expression representing the filtering qualifications
     * associated with the "Include" settings made on this dialog.
     * This clause is to be added to the WHERE clause of the select statement which retrieves
     * the list of user-selected objects on which the Index Advisor is invoked.
     * @return the expression to add to the WHERE clause of the underlying SQL select. It may
     * be an empty string if no further qualification is required.  Clauses are ANDed together.
     */
    public String getWhereClauseExpression() {
        // Each clause ends with a trailing space, so the joining loop can append "AND " directly
        // after it.
        ArrayList whereClause = new ArrayList();

        // set the selected index type
        switch (m_settings.getType()) {

        // TYPE_ANY falls through the switch without a clause, so every index type is matched.
        case TYPE_RADIX:
            whereClause.add("INDEX_TYPE = " +
                "'RADIX' ");
            break;

        case TYPE_EVI:
            whereClause.add("INDEX_TYPE = " +
                "'ENCODED VECTOR' ");
            break;
        }
        // set the minimum times advised, average of index estimates,
        // and minimum table size values
        m_dMinimumTimesAdvised = m_settings.getIntValue(MINIMUM_TIMES_ADVISED, 1);
        // A minimum of 1 or less filters nothing, so the clause is left out.
        if (m_dMinimumTimesAdvised > 1) {
            whereClause.add("TIMES_ADVISED" + " >= " +
                            String.valueOf(new Double(m_dMinimumTimesAdvised).intValue()) + " ");
        }

        m_dMinimumAverageQueryEstimates =
            m_settings.getDoubleValue(MINIMUM_AVERAGE_QUERY_ESTIMATES,
                                      m_minimumAverageQueryEstimatesDefault);

        // A value equal to the default adds no filter. With the micro column, 0.0001 s is 100
        // microseconds.
        if (m_dMinimumAverageQueryEstimates > m_minimumAverageQueryEstimatesDefault.doubleValue()) {
            if (m_bMillisecondQueryEstimateSupport) {
                // The microseconds are converted to seconds with 4 decimals, for example 2500000
                // gives 2.5000 and is compared against a minimum such as 2.5.
                whereClause.add(
                    "DECIMAL((AVERAGE_QUERY_ESTIMATE_MICRO / 1000000.0), 20, 4)" +
                    " >= " + String.valueOf(m_dMinimumAverageQueryEstimates) + " ");
            }
            else {
                // Without millisecond support the comparison truncates the minimum to a whole
                // number, so 2.9 filters as >= 2.
                whereClause.add("AVERAGE_QUERY_ESTIMATE" + " >= " +
                                String.valueOf(new Double(m_dMinimumAverageQueryEstimates).intValue()) + " ");
            }
        }

        m_dMinimumTableSize = m_settings.getIntValue(MINIMUM_TABLE_SIZE, 0);
        if (m_dMinimumTableSize > 0) {
            // For condensed advice on a release below V7R1M0, a table-size minimum is ignored
            // instead of producing a clause on a missing column.
            if (ListType.CONDENSED_ADVICE.equals(m_listType)) {
                // the MAX_ROW column is only used at V7R1M0 or higher
                if (m_env.atVRMOrHigher(V7R1M0)) {
                    whereClause.add("MAX_ROW" + " >= " +
                        String.valueOf(new Double(m_dMinimumTableSize).intValue()) + " ");
                }
            }
            else {
                whereClause.add("TABLE_SIZE" + " >= " +
                    String.valueOf(new Double(m_dMinimumTableSize).intValue()) + " ");
            }
        }

        // set condition for date created if selected
        whereClause.add(m_basicInclude.getDateCreatedWhereClauseExpression("LAST_ADVISED"));

        // create the where clause using a string builder
        StringBuilder expression = new StringBuilder(250);
        Iterator it = whereClause.iterator();
        while (it.hasNext()) {
            String sNextClause = (String)it.next();
            // Empty clauses, such as an unset date filter, are skipped, so no dangling AND is
            // produced. If every clause is empty the result is "".
            if (AcsStringUtil.isValidNonEmptyString(sNextClause)) {
                if (expression.length() > 0) {
                    expression.append("AND ");
                }
                expression.append(sNextClause);
            }
        }
        return expression.toString();
    }

}
