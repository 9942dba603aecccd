/*
 * Holds the state behind the Include Aliases dialog and turns the stored choices into a SQL
 * predicate for the alias list. Choices persist in a DbListSettings keyed by system name, database
 * name, schema display name and the word Aliases, while a DbListBasicInclude handles the name,
 * system-name and date-altered filters alongside the type and owner fields kept here. showDialog
 * builds the UserTaskManager with both beans, calls load to fill the type and owner choice lists,
 * and runs the dialog; the get and set methods serve its type and owner controls and save writes
 * them back. getWhereClauseExpression reads only the stored settings, never the unsaved fields.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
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
import java.util.Properties;

/**
 * This class is our data bean for the Include Aliases dialog.
 */
public class AliasListInclude extends AuimlDataBean implements TaskActionListener {

    private static final String DIALOG_NAME = "Include_Aliases"; //$NON-NLS-1$

    /**
     * Indexes into the type choice list and the integer stored by the settings; TYPE_ANY is also
     * the sole index of the owner list.
     */
    private static final int TYPE_ANY = 0;
    private static final int TYPE_TABLE = 1;
    private static final int TYPE_VIEW = 2;
    private static final int TYPE_UNKNOWN = 3;

    /**
     * Both choice lists stay empty until load runs, so the reset handler and setOwner need load to
     * have been called first.
     */
    private String m_sType = "";
    private ValueDescriptor[] m_vdType = new ValueDescriptor[0];

    private String m_sOwner = "";
    private ValueDescriptor[] m_vdOwner = new ValueDescriptor[0];

    private final DbListSettings m_settings;
    private final DbListBasicInclude m_basicInclude;
    private final Schema m_schema;
    /**
     * Set only by the COMPLETE action, and reset just before each dialog run.
     */
    private boolean m_bChanged = false;

    AliasListInclude(DBEnvironment env, Schema schema) {
        super();

        m_env = env;
        m_schema = schema;
        // The key scopes saved filters per system, database and schema, for example
        // SYS1_DB1_LIB1_Aliases for schema LIB1.
        m_settings = new DbListSettings(m_env.getSystemName() + "_" + m_env.getDatabaseName() //$NON-NLS-1$
                + "_" + m_schema.getDisplayName() + "_" + "Aliases"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        m_basicInclude = new DbListBasicInclude(m_env, m_settings);
        m_basicInclude.setNameSupported(true);
        m_basicInclude.setSystemNameSupported(true);
        m_basicInclude.setDateAlteredSupported(true);
    }

    /**
     *	Shows the alias list include dialog which contains all the filtering and sorting fields.
     *
     *	@param utm the containing UTM
     *	@return <b>true</b> if the changes should be saved, <b>false</b> otherwise
     */
    public boolean showDialog(UserTaskManager utm) {
        try {
            Properties initialSelectedSettings = new Properties();
            initialSelectedSettings.put("@Include_Alias_General.TYPE", "OPTIMUM-LENGTH:25;"); //$NON-NLS-1$ //$NON-NLS-2$

            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", initialSelectedSettings, DIALOG_NAME, new DataBean[] { //$NON-NLS-1$
                    m_basicInclude, this }, null, utm, this.getClass().getClassLoader());
            m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_INCLUDE"), MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), m_schema.getDisplayName(), Utils.mri(AcsMriKeys_db.ALIASES)))); //$NON-NLS-1$ //$NON-NLS-2$
            m_utm.addCommitListener(this);
            m_utm.addTaskActionListener(this);
            m_basicInclude.setUTM(m_utm);

            // The type and owner lists must be filled before the basic include initializes its
            // controls and the dialog first reads the back-stop getters.
            load();
            m_basicInclude.load();

            m_basicInclude.initializeNameControls("GENERAL"); //$NON-NLS-1$
            m_basicInclude.initializeDateControls("DATE"); //$NON-NLS-1$

            m_utm.setShown("BUTTONS.HELP_BTN", false); //$NON-NLS-1$

            // Cleared before the run so the returned value reflects only a COMPLETE action in this
            // invocation.
            m_bChanged = false;
            m_utm.invoke();
        } catch (Exception e) {
            new AuimlTaskMessage(e, m_env, utm).display();
        }

        return m_bChanged;
    }

    public void actionPerformed(TaskActionEvent e) {
        String command = e.getActionCommand();

        if (command.equals("COMPLETE")) { //$NON-NLS-1$
            m_bChanged = true;
        } else if (command.endsWith("RESET_BTN")) { //$NON-NLS-1$
            m_sType = m_vdType[TYPE_ANY].getTitle();
            m_sOwner = m_vdOwner[TYPE_ANY].getTitle();
            m_basicInclude.resetToDefaults();
            m_utm.refreshAllElements();
        } else if (command.equals("GENERAL.BROWSE_USER_BTN")) { //$NON-NLS-1$
            String user = m_basicInclude.browseUsers();
            // An empty or null result from browsing leaves the owner field unchanged.
            if(AcsStringUtil.isValidNonEmptyString(user)) {
                m_sOwner = user;
                m_utm.refreshElement("GENERAL.OWNER"); //$NON-NLS-1$
            }
        }
    }

    // Type back stop

    public ValueDescriptor[] getTypeList() {
        return m_vdType;
    }

    public void setType(String value) throws IllegalUserDataException {
        m_sType = value;
    }

    public String getType() {
        return m_sType;
    }

    // Owner back stop

    public ValueDescriptor[] getOwnerList() {
        return m_vdOwner;
    }

    public void setOwner(String value) throws IllegalUserDataException {
        // The All title, compared ignoring case after trimming, is kept as typed; any other text
        // goes through validateUserIdList, which can reject it with IllegalUserDataException.
        m_sOwner = m_vdOwner[TYPE_ANY].getTitle().equalsIgnoreCase(value.trim()) ?
                value : m_basicInclude.validateUserIdList(value);
    }

    public String getOwner() {
        return m_sOwner;
    }

    // --- DataBean implementation

    @Override
    public void load() {
        m_vdType = new ValueDescriptor[4];
        m_vdType[TYPE_ANY] = newValueDescriptor(Utils.mri("ALL")); //$NON-NLS-1$
        m_vdType[TYPE_TABLE] = newValueDescriptor(Utils.mri("TABLE")); //$NON-NLS-1$
        m_vdType[TYPE_VIEW] = newValueDescriptor(Utils.mri("VIEW")); //$NON-NLS-1$
        m_vdType[TYPE_UNKNOWN] = newValueDescriptor(Utils.mri("UNKNOWN")); //$NON-NLS-1$

        m_vdOwner = new ValueDescriptor[1];
        m_vdOwner[TYPE_ANY] = newValueDescriptor(Utils.mri("ALL")); //$NON-NLS-1$

        m_sOwner = m_vdOwner[TYPE_ANY].getTitle();
        // The stored type is used directly as an index into the four-entry list, so it must be 0
        // to 3.
        m_sType = m_vdType[m_settings.getType()].getTitle();

        String owner = m_settings.getOwner();
        // An empty stored owner means no owner filter and is shown as the All title.
        m_sOwner = AcsStringUtil.isNullOrEmptyString(owner) ? m_vdOwner[TYPE_ANY].getTitle() : owner;
    }

    @Override
    public void save() {
        // Maps the chosen title back to its index; if no title matches, the stored type keeps its
        // earlier value.
        for (int i = 0; i < m_vdType.length; i++) {
            if (m_sType.equals(m_vdType[i].getTitle())) {
                m_settings.setType(i);
                break;
            }
        }

        // The All title is stored as an empty string, which getWhereClauseExpression treats as no
        // owner filter.
        m_settings.setOwner(m_sOwner.trim().equalsIgnoreCase(m_vdOwner[TYPE_ANY].getTitle()) ? "" : m_sOwner);

        m_settings.save();
    }

    public String getWhereClauseExpression() {
        ArrayList<String> predicates = new ArrayList<String>();

        // TYPE_ANY adds no predicate; TYPE_UNKNOWN matches aliases whose target has no SYSTABLES
        // row through the left join in the alias query.
        switch(m_settings.getType()) {
        case TYPE_TABLE:
            predicates.add("TB.TYPE IN ('T', 'P', 'M') "); //$NON-NLS-1$
            break;
        case TYPE_VIEW:
            predicates.add("TB.TYPE IN ('V', 'L')  "); //$NON-NLS-1$
            break;
        case TYPE_UNKNOWN:
            predicates.add("TB.TYPE IS NULL "); //$NON-NLS-1$
            break;
        }

        String ownerList = m_basicInclude.userIdListToSqlInList(m_settings.getOwner(), "AL.CREATOR"); //$NON-NLS-1$

        if(AcsStringUtil.isValidNonEmptyString(ownerList)) {
            predicates.add(ownerList);
        }

        predicates.add(m_basicInclude.getNameWhereClauseExpression("AL.NAME")); //$NON-NLS-1$
        predicates.add(m_basicInclude.getSystemNameWhereClauseExpression("AL.SYS_TNAME")); //$NON-NLS-1$
        predicates.add(m_basicInclude.getDateAlteredWhereClauseExpression("AL.ALTEREDTS")); //$NON-NLS-1$

        // Empty predicates are skipped and the rest joined with AND; for example stored type 1
        // with no other filters yields just TB.TYPE IN ('T', 'P', 'M').
        StringBuilder clauses = new StringBuilder(250);

        for (String predicate : predicates) {
            if (AcsStringUtil.isValidNonEmptyString(predicate)) {
                if(clauses.length() > 0) {
                    clauses.append("AND "); //$NON-NLS-1$
                }

                clauses.append(predicate);
            }
        }

        return clauses.toString();
    }
}
