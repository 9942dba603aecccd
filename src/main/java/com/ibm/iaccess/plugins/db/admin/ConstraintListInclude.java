/*
 * Stores and applies the include filter for a schema's constraint list: a constraint type choice
 * plus a name mask handled by DbListBasicInclude. Both are persisted in one DbListSettings object,
 * so each system, database and schema keeps its own filter. showDialog creates a UserTaskManager
 * over this bean and the basic include, loads both, and runs the dialog. save turns the chosen
 * type title back into an index. getWhereClauseExpression builds SQL from the saved settings, not
 * from the title currently selected in the panel.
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

/**
 * Include settings for constraint lists. Constraints can be filtered by type:
 * Primary Key
 * Unique Constraint (Key)
 * Foreign Key
 * Check Constraint (Key)
 *
 * and by name (mask).
 */
public class ConstraintListInclude extends AuimlDataBean implements TaskActionListener
{
    @SuppressWarnings("nls")
    private static final String DIALOG_NAME = "Include_Constraints";

    // selection module fields
    private static final int TYPE_ANY = 0;
    /**
     * These constants are indexes into m_vdType and also the values stored in m_settings. load
     * uses the stored value directly as an array index, so they must stay 0 to 4 in this order.
     */
    private static final int TYPE_PK = 1;
    private static final int TYPE_UK = 2;
    private static final int TYPE_FK = 3;
    private static final int TYPE_CHK = 4;

    /**
     * Holds the title of the selected type rather than its index; save maps it back by comparing
     * titles.
     */
    private String m_sType = ""; //$NON-NLS-1$
    private ValueDescriptor[] m_vdType = new ValueDescriptor[0];

    private final DbListSettings m_settings;
    private final DbListBasicInclude m_basicInclude;
    private final Schema m_schema;
    private boolean m_bChanged = false;

    ConstraintListInclude(DBEnvironment env, Schema schema)
    {
        m_env = env;
        m_schema = schema;
        // The settings key joins system name, database name and schema display name, so filters
        // are not shared between schemas.
        m_settings = new DbListSettings(m_env.getSystemName() + "_" + m_env.getDatabaseName() + "_" + m_schema.getDisplayName() + "_" + "Constraints"); //$NON-NLS-1$

        m_basicInclude = new DbListBasicInclude(m_env, m_settings);
        // Only the name mask is enabled; system name and date-altered filters are turned off for
        // constraints.
        m_basicInclude.setNameSupported(true);
        m_basicInclude.setSystemNameSupported(false);
        m_basicInclude.setDateAlteredSupported(false);
    }

    public boolean showDialog(UserTaskManager parent)
    {
        try
        {
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", null, DIALOG_NAME, //$NON-NLS-1$
                    new DataBean[] { m_basicInclude, this }, null, parent, this.getClass().getClassLoader());

            m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_INCLUDE"), MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), m_schema.getDisplayName(), Utils.mri(AcsMriKeys_db.CONSTRAINTS)))); //$NON-NLS-1$ //$NON-NLS-2$
            m_utm.addCommitListener(this);
            m_utm.addTaskActionListener(this);
            m_basicInclude.setUTM(m_utm);

            // load must run before invoke so that m_vdType and m_sType are filled for the type
            // list shown in the panel.
            load();
            m_basicInclude.load();
            m_basicInclude.initializeNameControls("GENERAL"); //$NON-NLS-1$
            m_utm.setShown("BUTTONS.HELP_BTN", false); //$NON-NLS-1$

            // Cleared before the dialog runs; only a COMPLETE action sets it, so closing the
            // dialog any other way returns false.
            m_bChanged = false;
            m_utm.invoke();
        }
        catch (Exception e)
        {
            // Setup or dialog failures are shown to the user as a message instead of being thrown
            // to the caller.
            new AuimlTaskMessage(e, m_env, parent).display();
        }

        return m_bChanged;
    }

    @Override
    public void actionPerformed(TaskActionEvent te)
    {
        String sTaskID = te.getActionCommand();
        if (sTaskID.equals("COMPLETE")) //$NON-NLS-1$
        {
            m_bChanged = true;
        }
        else if (sTaskID.endsWith("RESET_BTN")) //$NON-NLS-1$
        {
            // Reset selects the first descriptor, "ALL". This depends on load having run, since
            // the initial array is empty.
            m_sType = m_vdType[0].getTitle();

            m_basicInclude.resetToDefaults();
            m_utm.refreshAllElements();
        }
    }

    public ValueDescriptor[] getTypeList()
    {
        return m_vdType;
    }

    public void setType(String sType) throws IllegalUserDataException
    {
        m_sType = sType;
    }

    public String getType()
    {
        return m_sType;
    }

    @Override
    public void load()
    {
        m_vdType = new ValueDescriptor[5];

        m_vdType[TYPE_ANY] = newValueDescriptor(Utils.mri("ALL")); // NOXLATE //$NON-NLS-1$
        m_vdType[TYPE_PK] = newValueDescriptor(Utils.mri("PRIMARY_KEY_CONSTRAINT")); // NOXLATE //$NON-NLS-1$
        m_vdType[TYPE_UK] = newValueDescriptor(Utils.mri("UNIQUE_KEY_CONSTRAINT")); // NOXLATE //$NON-NLS-1$
        m_vdType[TYPE_FK] = newValueDescriptor(Utils.mri("FOREIGN_KEY_CONSTRAINT")); // NOXLATE //$NON-NLS-1$
        m_vdType[TYPE_CHK] = newValueDescriptor(Utils.mri("CHECK_CONSTRAINT")); // NOXLATE //$NON-NLS-1$

        // The stored index selects the title; for example, a stored 3 selects the foreign key
        // title.
        m_sType = m_vdType[m_settings.getType()].getTitle();
    }

    @Override
    public void save()
    {
        for (int i = 0; i < m_vdType.length; ++i)
        {
            // If no title matches, the loop stores nothing and the previous type setting is kept.
            if (m_sType.equals(m_vdType[i].getTitle()))
            {
                m_settings.setType(i);
                break;
            }
        }

        m_settings.save();
    }

    public String getWhereClauseExpression()
    {
        // Example: a saved type of 2 plus a name clause N gives "TYPE = 'UNIQUE' AND N". The
        // trailing space in each type clause separates it from "AND ". With ALL and no name mask
        // the result is empty, and ConstraintList then adds no extra condition.
        ArrayList<String> listWhereClauses = new ArrayList<>();

        // Type selection
        switch (m_settings.getType())
        {
            // Type "ALL" is nothing.
            case TYPE_ANY :
                break;
            case TYPE_PK :
            {
                listWhereClauses.add("TYPE = 'PRIMARY KEY' "); //$NON-NLS-1$
                break;
            }
            case TYPE_UK :
            {
                listWhereClauses.add("TYPE = 'UNIQUE' "); //$NON-NLS-1$
                break;
            }
            case TYPE_FK :
            {
                listWhereClauses.add("TYPE = 'FOREIGN KEY' "); //$NON-NLS-1$
                break;
            }
            case TYPE_CHK :
            {
                listWhereClauses.add("TYPE = 'CHECK' "); //$NON-NLS-1$
                break;
            }
        }

        // Basic Attributes:
        listWhereClauses.add(m_basicInclude.getNameWhereClauseExpression("RELNAME")); // NOXLATE //$NON-NLS-1$

        StringBuilder sqlBuilder = new StringBuilder(250);

        for (String clause : listWhereClauses)
        {
            // Clauses that fail the non-empty check are skipped, so "AND " appears only between
            // two real parts.
            if (AcsStringUtil.isValidNonEmptyString(clause))
            {
                if (sqlBuilder.length() > 0)
                {
                    sqlBuilder.append("AND "); //$NON-NLS-1$
                }

                sqlBuilder.append(clause);
            }
        }

        return sqlBuilder.toString();
    }
}
